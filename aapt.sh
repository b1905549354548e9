#!/usr/bin/env bash
# Makes R and the resource apk with Debian's aapt, from src/main/res and the res folders of the AARs
# that maven-dependency-plugin copied to target/aars, and puts the AARs' classes into target/classes.
# Robolectric finds the result through com/android/tools/test_config.properties.
set -eu
t=target
rm -rf $t/aars-unpacked $t/generated-sources/r
mkdir -p $t/classes/com/android/tools $t/generated-sources/r $t/aars-unpacked
res=() packages=()
for aar in $t/aars/*.aar; do
  dir=$t/aars-unpacked/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes -x 'META-INF/*'
  done
  if [ -d "$dir/res" ]; then
    # aapt 1 does not know aapt2's <id name="x"/>
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J $t/generated-sources/r -F $t/resources.apk
cat > $t/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$t/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=jalnetia.app.barcodeInventoryManagement2
PROPS
