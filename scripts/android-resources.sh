#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars: their classes go to target/classes, their
# resources are compiled with Debian's aapt2 and linked with the app's src/main/res into
# target/app.ap_, which gives R for com.mk.awake and every library package, and which Robolectric
# loads through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
t=${1:-target}
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p $t/aar $t/flat $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
overlays=() packages=()
for aar in $t/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  if [[ ! -d $dir || $aar -nt $dir ]]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    [[ -f $dir/classes.jar ]] && unzip -q -o "$dir/classes.jar" -d $t/classes
    for jar in "$dir"/libs/*.jar; do [[ -f $jar ]] && unzip -q -o "$jar" -d $t/classes; done
    if [[ -d $dir/res ]]; then
      # API 31+ qualifiers name framework resources that the API 29 framework-res.apk lacks
      find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[1-9]\|[4-9][0-9]\)' -exec rm -rf {} +
      # the same holds for android:lStar in androidx.core's ColorStateListItem
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i '/<attr name="android:lStar"\/>/d' {} +
      rm -f $t/flat/$name.zip
    fi
  fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  packages+=("$pkg")
  if [[ -d $dir/res && -n $(ls -A "$dir/res") ]]; then
    [[ -f $t/flat/$name.zip ]] || aapt2 compile --dir "$dir/res" -o $t/flat/$name.zip
    overlays+=(-R $t/flat/$name.zip)
  fi
done
aapt2 compile --dir src/main/res -o $t/flat/app.zip
rm -rf $t/generated-sources/r && mkdir -p $t/generated-sources/r
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx com.mk.awake | paste -sd:)
ids=()
[[ -f src/main/res-ids.txt ]] && ids=(--stable-ids src/main/res-ids.txt)
aapt2 link -I $framework --manifest src/main/AndroidManifest.xml --java $t/generated-sources/r \
  --auto-add-overlay --no-version-vectors --extra-packages "$extra" "${ids[@]}" \
  "${overlays[@]}" -R $t/flat/app.zip -o $t/app.ap_
# androidx.core reads this field at SDK 31 and up; its attribute was dropped above
core=$t/generated-sources/r/androidx/core/R.java
grep -q ColorStateListItem_android_lStar $core ||
  sed -i 's/^\(\s*\)public static final int ColorStateListItem_lStar=\(.*\);/&\n\1public static final int ColorStateListItem_android_lStar=\2;/' $core
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(realpath $t/app.ap_)
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.mk.awake
P
