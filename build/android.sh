#!/usr/bin/env bash
# Android part of the build (generate-sources): unpacks the AARs, jetifies those built on android.support,
# puts their classes on the class path, runs Debian's aapt over the app's, the stand-ins' and the AARs'
# resources (R in the package the code imports, plus the libraries' R classes), and writes Robolectric's config.
# Arguments: the app's R package, then the jetifier's class path.
set -euo pipefail
pkg=$1 jetifier=$2 t=target
stub_packages=(com.just.agentweb com.ralvelin.lj)
rm -rf $t/aars $t/generated-sources/aapt
mkdir -p $t/aars $t/classes $t/test-classes/com/android/tools $t/generated-sources/aapt
res=() extra=("${stub_packages[@]}")

unpack() {  # unpack <aar> <classes dir> [with-res]
  local dir=$t/aars/$(basename "$1" .aar) aar=$1
  unzip -qo "$aar" -d "$dir"
  if [[ $aar != */androidx/* ]] && [ -f "$dir/classes.jar" ] && [ "$(unzip -p "$dir/classes.jar" | grep -ac android/support || true)" != 0 ]; then
    java -cp "$jetifier" build/Jetify.java "$aar" "$dir.jetified.aar"
    rm -rf "$dir" && unzip -qo "$dir.jetified.aar" -d "$dir"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qo "$jar" -d "$2" -x 'META-INF/*' || true; }
  done
  if [ -n "${3:-}" ]; then
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && extra+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
  return 0
}

IFS=: read -ra runtime < $t/aars-runtime.txt || true
IFS=: read -ra tests < $t/aars-test.txt || true
for aar in "${runtime[@]}"; do unpack "$aar" $t/classes with-res; done
for aar in "${tests[@]}"; do
  [[ " ${runtime[*]} " == *" $aar "* ]] || unpack "$aar" $t/test-classes
done

stubres=()
[ -d stubs/res ] && stubres=(-S stubs/res)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${stubres[@]}" "${res[@]}" "${assets[@]}" \
  --custom-package "$pkg" --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  -J $t/generated-sources/aapt -F $t/resources.ap_
echo "aapt generated R for $pkg and $(( ${#extra[@]} )) library packages"

cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=$pkg
PROPS
