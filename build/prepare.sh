#!/usr/bin/env bash
# The build's own steps before compiling (pom.xml runs it in generate-sources):
# 1. each AAR that Maven copied to target/aar-files: its classes onto the class paths (target/classes,
#    which Maven's class paths hold),
#    its res/ made readable for Debian's aapt (build/aar_res.py);
# 2. the sources to compile: src/main/java and stubs/java, less build/excluded-sources.txt;
# 3. R for the app and every package whose R the code or the AARs use (build/fix_r.py), and target/resources.ap_;
# 4. the config by which Robolectric finds the manifest and the compiled resources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP=com.rynatsa.xtrendlite
# R classes that the code imports besides the app's own
EXTRA=com.netease.nim.uikit:com.landaria.echatsdk:com.landaria.echatsdk.core:res:common:com.facebook:com.appsflyer.oaid

if [ ! -f $T/aar/.done ] || [ pom.xml -nt $T/aar/.done ] || [ build/aar_res.py -nt $T/aar/.done ]; then
  rm -rf $T/aar $T/aar-res $T/aar-classes
  mkdir -p $T/aar $T/aar-classes
  for f in $T/aar-files/*.aar; do
    d=$T/aar/$(basename "$f" .aar)
    mkdir -p "$d"
    unzip -qo "$f" -d "$d" classes.jar 'libs/*' 'res/*' AndroidManifest.xml 2>/dev/null || true
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d $T/aar-classes -x META-INF/MANIFEST.MF >/dev/null 2>&1 || true; fi
    done
  done
  python3 build/aar_res.py $T/aar $T/aar-res $FRAMEWORK
  touch $T/aar/.done
fi
# a fresh output folder each build, holding the AARs' classes: no class of an earlier build hides an error
rm -rf $T/classes
cp -al $T/aar-classes $T/classes

SRC=$T/generated-sources/app
rm -rf $SRC
mkdir -p $SRC
tar -C src/main/java -cf - --exclude-from=build/excluded-sources.txt . | tar -C $SRC -xf -
if [ -d stubs/java ]; then tar -C stubs/java -cf - . | tar -C $SRC -xf -; fi

packages=$EXTRA
res_args=(-S src/main/res)
for d in $T/aar-res/*/res; do
  res_args+=(-S "$d")
  packages="$packages:$(grep -o 'package="[^"]*"' "$T/aar/$(basename "$(dirname "$d")")/AndroidManifest.xml" | cut -d'"' -f2)"
done
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
rm -rf $T/generated-sources/r
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ --custom-package $APP --extra-packages "$packages"
python3 build/fix_r.py $T/generated-sources/r
cp -r $T/generated-sources/r/. $SRC/

mkdir -p $T/robolectric/com/android/tools
cat > $T/robolectric/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP
PROPS
