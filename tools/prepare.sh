#!/usr/bin/env bash
# Build step before compiling: the database asset, R and the resource table, Robolectric's config.
# Argument: the local Maven repository (for androidx.test:monitor's classes).
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
[ -d node_modules/quran-json ] || npm ci --no-audit --no-fund --silent
python3 tools/make_db.py node_modules/quran-json/dist/chapters target/assets/ayahs.db
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f -m -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res \
    -A target/assets -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$root/target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/target/assets
PROPS
unzip -o -q "$1/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" classes.jar -d target/monitor
