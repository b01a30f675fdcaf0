package app.util

/** Expands a short hex color ("#RGB" or "#ARGB") to its long form ("#RRGGBB" / "#AARRGGBB"); other values are returned as they are. */
fun String.expandShortHex(): String {
    val digits = removePrefix("#")
    if (digits.length != 3 && digits.length != 4) return this
    return digits.fold(StringBuilder("#")) { hex, digit -> hex.append(digit).append(digit) }.toString()
}
