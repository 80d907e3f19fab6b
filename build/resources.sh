#!/usr/bin/env bash
# Android resource step of the Maven build (generate-sources): unpacks the AAR dependencies
# (classes into target/classes, res/ for aapt), runs Debian's aapt over the app's res and the
# libraries' res, writes R.java into target/generated-sources/r and the resource table into
# target/resources.ap_, and tells Robolectric where they are (test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-res" "$T/generated-sources/r"
mkdir -p "$T/aar-res" "$T/generated-sources/r" "$T/classes" "$T/robolectric/com/android/tools"
packages=com.lechuan.midunovel.base
res_args=(-S src/main/res)
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-res/$name"
  mkdir -p "$dir"
  unzip -qo "$aar" 'classes.jar' 'AndroidManifest.xml' 'res/*' 'libs/*' -d "$dir" 2>/dev/null || true
  if [ -f "$dir/classes.jar" ]; then
    mkdir -p "$dir/classes"
    unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$dir/classes" 2>/dev/null || true
    python3 build/jetify.py "$dir/classes"
    cp -r "$dir/classes/." "$T/classes/"
  fi
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$T/classes"; done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
  # material comes for its classes alone: its resources need appcompat's
  if [ -d "$dir/res" ] && [ "${name#material-}" = "$name" ]; then
    # aapt v1 rejects two forms that newer library values use
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr\s+format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g' {} +
    res_args+=(-S "$dir/res")
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages "$packages" \
  -M src/main/AndroidManifest.xml -I "$FW" "${res_args[@]}" -A src/main/assets \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
base=$(pwd)
cat > "$T/robolectric/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$base/$T/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.bravatro.xingfuyouyu
PROPS
