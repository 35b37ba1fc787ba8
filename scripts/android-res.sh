#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin copied the AARs
# to target/aars (compile/runtime scope) and target/test-aars (test scope).
#  1. aapt compiles src/main/res + every AAR's res together: R.java for the app and for each AAR's package
#     (target/generated-sources/r) and a binary resource APK (target/resources.ap_) for Robolectric.
#  2. puts each AAR's classes.jar on the class path by unzipping it into target/classes
#     (test AARs: target/test-classes).
#  3. tells Robolectric where the manifest and resource APK are (com/android/tools/test_config.properties).
set -euo pipefail
T=$(cd "$1" && pwd)                    # ${project.build.directory}
B=$(cd "$T/.." && pwd)                 # ${project.basedir}
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "aapt missing: run scripts/install-android-tools.sh" >&2; exit 1; }
mkdir -p "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

res=(-S "$B/src/main/res"); pkgs=()
for aar in "$T"/aars/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
done
for aar in "$T"/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/test-classes"
done
assets=(); [ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -I "$FW" "${res[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
PROPS
