#!/bin/sh
# Run by Maven in generate-sources: unpacks the Android libraries (AARs) that
# maven-dependency-plugin copied to target/aar-files, puts their classes into
# target/classes, makes the R classes with aapt, and writes Robolectric's test config.
set -e
T=$(pwd)/target
rm -rf "$T/aar" "$T/aar-test" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/aar-test" "$T/classes/com/android/tools" "$T/generated-sources/r"

RES=""
PKGS=""
for f in "$T"/aar-files/*.aar; do
  d="$T/aar/$(basename "$f" .aar)"
  mkdir -p "$d"
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
  done
  [ -d "$d/res" ] && RES="$RES -S $d/res"
  if [ -s "$d/R.txt" ]; then
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res $RES -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "${PKGS#:}" \
  -F "$T/resources.ap_"

# Test-only libraries (AARs that Robolectric brings) go on the test class path.
for f in "$T"/aar-test-files/*.aar; do
  [ -f "$T/aar-files/$(basename "$f")" ] && continue
  unzip -qo "$f" classes.jar -d "$T/aar-test/$(basename "$f" .aar)"
  unzip -qo "$T/aar-test/$(basename "$f" .aar)/classes.jar" -d "$T/test-classes"
done

cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.evrivik.ui
PROPS

exit 0
