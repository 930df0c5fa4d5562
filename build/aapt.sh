#!/usr/bin/env bash
# Packages src/main/AndroidManifest.xml, src/main/res and src/main/assets with Debian's aapt into TARGET/resources.ap_,
# every resource carrying the id that the committed R.java gives its name.
# Pass 1 lists what res/ defines; public.xml and id items are generated from R.java for just those
# names into TARGET/gen-res; pass 2 packages with them, and the ids it gave are checked against R.java.
# Usage: build/aapt.sh TARGET FRAMEWORK_RES_APK
set -euo pipefail
target=$1 framework=$2
top=$(cd "$(dirname "$0")/.." && pwd)
manifest=$top/src/main/AndroidManifest.xml res=$top/src/main/res assets=$top/src/main/assets gen=$target/gen-res
mkdir -p "$target"
rm -rf "$gen" && mkdir -p "$gen/values"

# "type name id" for every resource in R.java (styleable holds arrays of attrs, not resources)
awk '/public static final class/ { type = $5 }
     type != "styleable" && match($0, /int [A-Za-z0-9_]+=0x[0-9a-f]+/) {
       split(substr($0, RSTART + 4, RLENGTH - 4), f, "="); print type, f[1], f[2] }' \
  "$top/src/main/java/com/cn/galvino/R.java" > "$target/r-ids.txt"

# "type name id" for every resource in a packaged table (styles keep their dots here)
defined() {
  aapt dump resources "$1" | sed -n 's/^ *spec resource \(0x[0-9a-f]*\) [^:]*:\([a-z]*\)\/\([^:]*\):.*/\2 \3 \1/p'
}

aapt package -f -M "$manifest" -S "$res" -I "$framework" -F "$target/pass1.ap_"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  defined "$target/pass1.ap_" | while read -r type name _; do
    id=$(awk -v t="$type" -v n="${name//./_}" '$1 == t && $2 == n { print $3 }' "$target/r-ids.txt")
    [ -n "$id" ] || { echo "aapt.sh: $type/$name is not in R.java" >&2; exit 1; }
    [ "$type" = id ] && echo "  <item type=\"id\" name=\"$name\"/>"
    echo "  <public type=\"$type\" name=\"$name\" id=\"$id\"/>"
  done
  echo '</resources>'
} > "$gen/values/public.xml"

aapt package -f -M "$manifest" -S "$gen" -S "$res" --auto-add-overlay -A "$assets" -I "$framework" \
  -F "$target/resources.ap_"
defined "$target/resources.ap_" | while read -r type name id; do
  grep -qx "$type ${name//./_} $id" "$target/r-ids.txt" || { echo "aapt.sh: $type/$name got $id, not R.java's id" >&2; exit 1; }
done
rm -f "$target/pass1.ap_"
