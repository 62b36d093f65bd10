#!/bin/sh
# Run by exec-maven-plugin in generate-sources (see pom.xml); can also be run by hand:
#   sh src/build/android-resources.sh "$PWD" "$PWD/target"
# after the two dependency:copy-dependencies executions have put the AARs into target/aar/{main,test}.
# Needs: aapt, android-framework-res, unzip (Debian packages).
#
# 1. explodes every AAR into target/aars/<groupId>.<artifactId>/
# 2. unzips each AAR's classes.jar (and libs/*.jar) into target/classes (main AARs)
#    or target/test-classes (test-only AARs, e.g. androidx.test:monitor), the only
#    class path entries Maven 3.8 lets us add to for both javac and surefire
# 3. runs Debian's aapt (v1) over src/main/res + every AAR's res/ to produce
#    - target/generated-sources/r/**/R.java  (final int ids, one R per package)
#    - target/android/resources.ap_          (binary resources for Robolectric)
# 4. writes target/test-classes/com/android/tools/test_config.properties
set -eu

BASE=${1:?basedir}
T=${2:?build directory}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# extra R packages wanted by the app besides the manifest package and the AAR packages
EXTRA_R_PACKAGES=${EXTRA_R_PACKAGES:-lib.basement:com.qf.game.sdk}

if ! command -v "$AAPT" >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; then
    echo "android-resources.sh: needs Debian's aapt and $FRAMEWORK_RES:" >&2
    echo "  apt-get install -y aapt android-framework-res unzip" >&2
    exit 1
fi

MANIFEST=$BASE/src/main/AndroidManifest.xml
RES_ARGS=""
PACKAGES=$EXTRA_R_PACKAGES

rm -rf "$T/aars"
mkdir -p "$T/aars" "$T/classes" "$T/test-classes"
for scope in main test; do
    [ -d "$T/aar/$scope" ] || continue
    if [ "$scope" = main ]; then dest=$T/classes; else dest=$T/test-classes; fi
    for aar in "$T/aar/$scope"/*.aar; do
        [ -f "$aar" ] || continue
        dir=$T/aars/$(basename "$aar" .aar)
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
        done
        # only AARs that ship resources get an R class (the others reference only android.R)
        if [ "$scope" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            RES_ARGS="$RES_ARGS -S $dir/res"
            pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
            if [ -n "$pkg" ]; then PACKAGES="$PACKAGES:$pkg"; fi
        fi
    done
done

ASSET_ARGS=""
if [ -d "$BASE/src/main/assets" ]; then ASSET_ARGS="-A $BASE/src/main/assets"; fi

rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r" "$T/android"
# -S order matters: the app's res first (it wins), the AARs' res as overlays
# shellcheck disable=SC2086
"$AAPT" package -f -m \
    --auto-add-overlay \
    --no-version-vectors \
    -M "$MANIFEST" \
    -I "$FRAMEWORK_RES" \
    -S "$BASE/src/main/res" $RES_ARGS $ASSET_ARGS \
    --extra-packages "$PACKAGES" \
    -J "$T/generated-sources/r" \
    -F "$T/android/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
{
    echo "android_merged_manifest=$MANIFEST"
    echo "android_resource_apk=$T/android/resources.ap_"
    echo "android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n 1)"
} > "$T/test-classes/com/android/tools/test_config.properties"

echo "android-resources.sh: R for $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n 1):$PACKAGES"
