// Stand-in for Glide (not served by any registry): only the members this app calls.
package com.bumptech.glide

class Registry
