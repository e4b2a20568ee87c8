#!/usr/bin/env bash
# Build step run by Maven (generate-sources): what Android's own build does for this app.
#  1. the app's sources less the files that stay out of the build (README: "Out of the build")
#  2. the AARs unpacked, their classes.jar into target/classes
#  3. aapt: R.java and the resource APK from src/main/res and the AARs' res/
#  4. BuildConfig, and the Robolectric config that points at the manifest and the resource APK
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
t=$top/target
pkg=com.common.game
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

out_of_build=(
  com/base/base/SimpleActivity.kt com/base/base/SimpleFragment.kt com/base/net/ApiUrls.kt
  com/common/game/utils/NotchUtils.kt com/common/game/utils/ShareUtils.kt
  com/common/game/vm/CommonViewModel.kt com/common/game/ad/AdPreloadManager.java
  com/telmeno/core/csjcore/TTSplashUtil.java
  com/telmeno/core/support/commonsdk/aliapi/AliLoginService.java
  com/telmeno/core/base/services/IAliLoginService.java com/telmeno/core/base/services/ITuiaAdService.java
  com/telmeno/core/adcore/ad/adsources/zhike_ad/data
  com/alipay/sdk/m/n0/CodecHelper.java com/alipay/sdk/m/n0/TextEncoder.java
  com/alipay/sdk/m/n0/DeviceIdHelper.java com/alipay/sdk/m/n0/DeviceInfoCache.java
  unnamed/StatusBarUtil.java
)
rm -rf "$t/app-src" && mkdir -p "$t/app-src" "$t/classes"
cp -r src/main/java/. "$t/app-src/"
for f in "${out_of_build[@]}"; do rm -rf "$t/app-src/$f"; done

res_args=() extra=()
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    # aapt v1 does not read <id name="x"/> in values files
    [ -d "$dir/res" ] && find "$dir/res" -path '*values*' -name '*.xml' \
      -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
  fi
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$t/classes" -x 'META-INF/*'
  # utilcodex's resources need appcompat's, which the app does not take; no code that runs here reads its R
  if [ "$name" != utilcodex ] && [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
    res_args+=(-S "$dir/res")
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  -I "$framework" -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/generated-sources/r/com/common/game/BuildConfig.java" <<JAVA
package $pkg;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "$pkg";
    public static final String PVERSION = "118";
}
JAVA

mkdir -p "$t/generated-test-config/com/android/tools"
cat > "$t/generated-test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=$pkg
PROPS
