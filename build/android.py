#!/usr/bin/env python3
"""The Android part of the Maven build (generate-sources), run from pom.xml.

1. Unpacks each AAR that maven-dependency-plugin copied to target/aars (target/aars-test for test scope):
   its classes.jar and libs/*.jar into target/classes (target/test-classes), its res/ and R.txt beside.
2. Copies the AARs' res into target/res, rewritten where Debian's aapt (Android 10) can't read newer forms.
3. Runs aapt once over src/main/res and those copies: R.java for the app, target/resources.ap_ and target/R.txt.
4. Writes the library R classes from each AAR's R.txt with aapt's final ids.
5. Writes Robolectric's test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.weldaza.horizonfitnesscenter'
GEN = os.path.join(T, 'generated-sources', 'aapt')


def unpack(aar_dir, classes_dir, skip=()):
    libs = []
    for aar in sorted(glob.glob(os.path.join(T, aar_dir, '*.aar'))):
        name = os.path.basename(aar)[:-4]
        if name in skip:
            continue
        out = os.path.join(T, 'aar', name)
        with zipfile.ZipFile(aar) as z:
            if not os.path.isdir(out):
                z.extractall(out)
        for jar in [os.path.join(out, 'classes.jar')] + sorted(glob.glob(os.path.join(out, 'libs', '*.jar'))):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as j:
                    for info in j.infolist():
                        if not os.path.exists(os.path.join(classes_dir, info.filename)):
                            j.extract(info, classes_dir)
        libs.append((name, out))
    return libs


def macros(res):
    found = {}
    for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            found[m.group(1)] = m.group(2).strip()
    return found


def rewrite_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    def styleable(m):
        seen, lines = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr\b[^>]*\bname="([^"]+)"', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
                if a.group(1).startswith('android:'):
                    line = re.sub(r'\s+format="[^"]*"', '', line)
            lines.append(line)
        return '\n'.join(lines)
    return re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', styleable, text, flags=re.S)


def copy_res(name, src):
    dst = os.path.join(T, 'res', name)
    if os.path.isdir(dst):
        return dst
    mac = macros(src)
    for dirpath, _, files in os.walk(src):
        rel = os.path.relpath(dirpath, src)
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        values = os.path.basename(dirpath).startswith('values')
        for f in files:
            s, d = os.path.join(dirpath, f), os.path.join(dst, rel, f)
            if not f.endswith('.xml'):
                shutil.copyfile(s, d)
                continue
            text = open(s, encoding='utf-8').read()
            for k, v in mac.items():
                text = text.replace('@macro/' + k, v)
            text = re.sub(r'@android:color/system_[a-z0-9_]+', '#ff808080', text)
            text = rewrite_values(text) if values else text.replace('"@id/', '"@+id/')
            open(d, 'w', encoding='utf-8').write(text)
    return dst


def android_all_jar():
    jars = glob.glob(os.path.expanduser('~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/*.jar'))
    return jars[0]


def extra_attrs():
    """A tiny package 'android' declaring the framework attrs newer than framework-res.apk, with their real ids."""
    apk = os.path.join(T, 'android-extra.apk')
    if os.path.exists(apk):
        return apk
    out = subprocess.run(['javap', '-constants', '-cp', android_all_jar(), 'android.R$attr'],
                         capture_output=True, text=True, check=True).stdout
    ids = dict(re.findall(r'int (\w+) = (-?\d+);', out))
    have = set(re.findall(r' android:\^?attr(?:-private)?/(\w+):', subprocess.run(
        ['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout))
    d = os.path.join(T, 'android-extra')
    os.makedirs(os.path.join(d, 'res', 'values'), exist_ok=True)
    open(os.path.join(d, 'AndroidManifest.xml'), 'w').write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    attrs = ''.join(f'  <attr name="{n}" format="reference|string|integer|boolean|color|float|dimension|fraction|enum|flags"/>\n'
                    for n in sorted(ids) if n not in have)
    public = ''.join(f'  <public type="attr" name="{n}" id="0x{int(v) & 0xffffffff:08x}"/>\n'
                     for n, v in sorted(ids.items()) if n not in have)
    open(os.path.join(d, 'res', 'values', 'attrs.xml'), 'w').write(f'<resources>\n{attrs}{public}</resources>\n')
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'), '-S', os.path.join(d, 'res'),
                    '-I', FRAMEWORK, '-F', apk], check=True)
    return apk


def symbols(path):
    rows = []
    for line in open(path, encoding='utf-8'):
        parts = line.split(None, 3)
        if len(parts) == 4:
            rows.append(parts)
    return rows


def library_r(libs, final):
    for name, out in libs:
        rtxt = os.path.join(out, 'R.txt')
        manifest = os.path.join(out, 'AndroidManifest.xml')
        if not (os.path.exists(rtxt) and os.path.getsize(rtxt) and os.path.exists(manifest)):
            continue
        package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
        if package == APP_PACKAGE:
            continue
        by_type = {}
        for kind, typ, sym, _ in symbols(rtxt):
            value = final.get((typ, sym))
            if value is None:
                continue
            by_type.setdefault(typ, []).append(f'    public static final {kind} {sym} = {value};')
        path = os.path.join(GEN, *package.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w', encoding='utf-8') as f:
            f.write(f'package {package};\n\npublic final class R {{\n')
            for typ, lines in sorted(by_type.items()):
                f.write(f'  public static final class {typ} {{\n' + '\n'.join(lines) + '\n  }\n')
            f.write('}\n')


def app_res():
    """src/main/res as aapt reads it: Debian's aapt knows no navigation/ folder, so graphs go in as xml resources
    (NavInflater only parses the XML) and R.navigation is written with their ids after aapt."""
    src, dst = os.path.join(ROOT, 'src', 'main', 'res'), os.path.join(T, 'res-app')
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(src, dst)
    nav = os.path.join(dst, 'navigation')
    graphs = sorted(f[:-4] for f in os.listdir(nav)) if os.path.isdir(nav) else []
    if graphs:
        os.makedirs(os.path.join(dst, 'xml'), exist_ok=True)
        for g in graphs:
            shutil.move(os.path.join(nav, g + '.xml'), os.path.join(dst, 'xml', g + '.xml'))
        os.rmdir(nav)
        for dirpath, _, files in os.walk(dst):
            for f in files:
                if f.endswith('.xml'):
                    p = os.path.join(dirpath, f)
                    text = open(p, encoding='utf-8').read()
                    if '@navigation/' in text:
                        open(p, 'w', encoding='utf-8').write(text.replace('@navigation/', '@xml/'))
    return dst, graphs


def navigation_r(graphs, final):
    path = os.path.join(GEN, *APP_PACKAGE.split('.'), 'R.java')
    text = open(path, encoding='utf-8').read()
    fields = ''.join(f'        public static final int {g}={final[("xml", g)]};\n' for g in graphs)
    i = text.rindex('}')
    open(path, 'w', encoding='utf-8').write(text[:i] + f'    public static final class navigation {{\n{fields}    }}\n' + text[i:])


def main():
    os.makedirs(T, exist_ok=True)
    libs = unpack('aars', os.path.join(T, 'classes'))
    unpack('aars-test', os.path.join(T, 'test-classes'), {n for n, _ in libs})
    app, graphs = app_res()
    res_dirs = [app]
    for name, out in libs:
        if os.path.isdir(os.path.join(out, 'res')):
            res_dirs.append(copy_res(name, os.path.join(out, 'res')))
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
           '-I', extra_attrs(), '-I', FRAMEWORK, '-J', GEN, '-F', os.path.join(T, 'resources.ap_'),
           '--output-text-symbols', T]
    for d in res_dirs:
        cmd += ['-S', d]
    # assets: the app's and each AAR's (e.g. android-iconify-fontawesome's font), merged into one folder for -A
    assets = os.path.join(T, 'assets')
    shutil.rmtree(assets, ignore_errors=True)
    for src in [os.path.join(ROOT, 'src', 'main', 'assets')] + [os.path.join(out, 'assets') for _, out in libs]:
        if os.path.isdir(src):
            shutil.copytree(src, assets, dirs_exist_ok=True)
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit('aapt failed:\n' + '\n'.join(l for l in r.stderr.splitlines() if 'ResourceType W' not in l)[-20000:])
    final = {(typ, sym): value.strip() for _, typ, sym, value in symbols(os.path.join(T, 'R.txt'))}
    library_r(libs, final)
    if graphs:
        navigation_r(graphs, final)
    cfg = os.path.join(T, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(cfg), exist_ok=True)
    open(cfg, 'w').write(f'android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n'
                         f'android_resource_apk={T}/resources.ap_\n'
                         f'android_custom_package={APP_PACKAGE}\n')


main()
