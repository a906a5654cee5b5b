#!/bin/bash
# Runs in generate-sources (from pom.xml, cwd = module dir), after maven-dependency-plugin has
# copied every AAR to target/aar/<scope>/. Unpacks each AAR, puts its classes.jar contents on the
# class path (target/classes, or target/test-classes for test-scope AARs), then runs Debian's aapt
# once over the app's and the libraries' res/ to write all R.java files and target/app.ap_
# (the binary resources Robolectric loads, see src/test/resources/com/android/tools/).
set -euo pipefail
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [[ -f $FW ]] || { echo "needs: apt-get install -y aapt android-framework-res" >&2; exit 1; }
T=$PWD/target S=() P=()
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"
for a in "$T"/aar/*/*.aar; do
  d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$a")
  if [[ $d == */test/* ]]; then (cd "$T/test-classes" && jar xf "$d/classes.jar"); continue; fi
  (cd "$T/classes" && jar xf "$d/classes.jar")
  P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
  [[ -d $d/res ]] || continue
  S+=(-S "$d/res")
  # aapt 1 doesn't know aapt2's <id name=".."/> shorthand
  find "$d/res" -path '*/values*.xml' -exec sed -i -e 's/<id /<item type="id" /g' -e 's#</id>#</item>#g' {} +
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I $FW --extra-packages "$(IFS=:; echo "${P[*]}")" \
  -J "$T/generated-sources/r" -F "$T/app.ap_"
