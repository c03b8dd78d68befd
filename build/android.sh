#!/usr/bin/env bash
# Android steps that Maven has no plugin for (run by exec-maven-plugin in generate-sources):
# the AARs' classes on Maven's class paths, the resources (app R and each library's R) made by Debian's aapt, and Robolectric's config.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
t="$top/target"
fw=/usr/share/android-framework-res/framework-res.apk

# AARs: classes into target/classes (test-only ones into target/test-classes), res kept for aapt.
stamp="$t/aars/.done"
if [ ! -f "$stamp" ] || [ "$top/pom.xml" -nt "$stamp" ]; then
  rm -rf "$t/aars/x"; mkdir -p "$t/aars/x" "$t/classes" "$t/test-classes"
  for aar in "$t"/aars/test/*.aar; do
    name=$(basename "$aar" .aar); out="$t/test-classes"
    if [ -f "$t/aars/main/$name.aar" ]; then out="$t/classes"; fi
    d="$t/aars/x/$name"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
    done
    if [ "$out" = "$t/classes" ]; then echo "$name" >> "$t/aars/x/.main"; fi
    # Debian's aapt predates <id name=.../> and android:lStar.
    if [ -d "$d/res" ]; then
      { grep -rl '<id name=' "$d/res" || true; } | xargs -r sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g'
      { grep -rl 'android:lStar' "$d/res" || true; } | xargs -r sed -i '/android:lStar/d'
    fi
  done
  touch "$stamp"
fi

# Resources: app R (com.raldeza.tv) and each library package's R with the same ids.
pkgs=(); resmain=()
for d in "$t"/aars/x/*/; do
  name=$(basename "$d")
  [ -s "$d/R.txt" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if grep -qx "$name" "$t/aars/x/.main"; then
    pkgs+=("$p")
    if [ -d "$d/res" ]; then resmain+=(-S "$d/res"); fi
  fi
done
mkdir -p "$t/generated-sources/r" "$t/assets" "$t/tmp"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" -I "$fw" \
  -S "$top/src/main/res" "${resmain[@]}" -J "$t/generated-sources/r" --extra-packages "$extra" \
  -F "$t/resources.ap_" 2> >(grep -v 'warning' >&2)
# core reads ColorStateListItem_android_lStar, whose attribute aapt lacks: point it at its twin.
for r in $(grep -rl 'int ColorStateListItem_lStar' "$t/generated-sources/r"); do
  sed -i 's|^\(\s*\)public static final int ColorStateListItem_lStar\s*=\s*\([0-9]*\);|&\n\1public static final int ColorStateListItem_android_lStar = \2;|' "$r"
done

# Robolectric: the tests' manifest adds the activities that test libraries start.
sed 's|</application>|<activity android:name="androidx.activity.ComponentActivity" android:exported="true"/>\
<activity android:name="androidx.test.core.app.InstrumentationActivityInvoker$BootstrapActivity" android:exported="true"/>\
<activity android:name="androidx.test.core.app.InstrumentationActivityInvoker$EmptyActivity" android:exported="true"/>\
<activity android:name="androidx.test.core.app.InstrumentationActivityInvoker$EmptyFloatingActivity" android:exported="true"/>\
</application>|' "$top/src/main/AndroidManifest.xml" > "$t/TestManifest.xml"
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$t/TestManifest.xml
android_merged_assets=$t/assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.raldeza.tv
PROPS
