#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the support libraries' AARs (copied to
# target/aar) into target/classes, makes R and the resource apk with Debian's aapt, and writes the
# test_config.properties through which Robolectric finds the app.
set -eu
t=$PWD/target
res=() packages=()
mkdir -p "$t/classes/com/android/tools" "$t/generated-sources/r"
for aar in "$t"/aar/*.aar; do
  dir=$t/aar-unpacked/$(basename "$aar" .aar)
  mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
  [ ! -f "$dir/classes.jar" ] || (cd "$t/classes" && jar xf "$dir/classes.jar")
  if [ -d "$dir/res/values" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$t/generated-sources/r" -F "$t/app.apk"
# The project keeps its own Manifest.java.
find "$t/generated-sources/r" -name Manifest.java -delete
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$t/app.apk" "$PWD/src/main/AndroidManifest.xml" com.BelmeTor.EltonJohn2020 \
  > "$t/classes/com/android/tools/test_config.properties"
