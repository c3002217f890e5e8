#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into $1, merges their classes.jar into $1/jars/all.jar,
# and runs aapt over the app's res and theirs, writing R classes and target/resources.ap_.
set -euo pipefail
aar=$1; target=$2; base=$(cd "$(dirname "$0")/.." && pwd)
cd "$aar"
rm -rf x jars classes; mkdir -p x jars classes
for f in *.aar; do
  n=${f%.aar}; mkdir -p x/$n; (cd x/$n && unzip -o -q ../../$f)
  [ -f x/$n/classes.jar ] && (cd classes && unzip -o -q ../x/$n/classes.jar)
  for l in x/$n/libs/*.jar; do [ -f "$l" ] && (cd classes && unzip -o -q "../$l"); done
done
rm -rf classes/META-INF
(cd classes && jar cf ../jars/all.jar .)
RES=(); PK=""
for d in x/*/; do
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
    RES+=(-S $d/res)
    p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)
    PK="$PK:$p"
  fi
done
gen=$target/generated-sources/r; rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -J "$gen" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${RES[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${PK#:}" -F "$target/resources.ap_"
# The first commit holds its own com.zl.mapschoolteacher.Manifest; keep that one.
rm -f "$gen/com/zl/mapschoolteacher/Manifest.java"
