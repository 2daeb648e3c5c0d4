#!/usr/bin/env bash
# Android part of the Maven build; Maven runs it (exec-maven-plugin, phase generate-sources)
# from the project root, after maven-dependency-plugin has written the AAR lists:
#
#   tools/android-prepare.sh FRAMEWORK MAIN_AARS TEST_AARS [--lstar-compat]
#
#   FRAMEWORK  what aapt links against (-I): a directory holding the resources.arsc of an
#              android-all jar, or /usr/share/android-framework-res/framework-res.apk
#   MAIN_AARS  file with the ':'-separated .aar paths of scope compile/runtime, in pom order
#   TEST_AARS  the same for scope test (androidx.test:monitor, brought by Robolectric)
#   --lstar-compat  needed only when FRAMEWORK is Debian's framework-res.apk (Android 10), which
#              has no android:lStar (API 31) that androidx.core >= 1.7 names in a declare-styleable
#
# What it does:
#   1. unpacks every AAR into target/aar/NAME/ (classes.jar, libs/*.jar, res, assets, manifest, R.txt, ...)
#   2. unpacks the classes of main AARs into target/classes and of test AARs into
#      target/test-classes: Maven puts no AAR on a class path, but those two folders are on it
#   3. aapt: R.java for the app package and for every library package that has resources
#      (--extra-packages, same ids) -> target/generated-sources/aapt; resource table + assets ->
#      target/app-resources.ap_, which Robolectric loads (android_resource_apk)
set -euo pipefail
trap 'echo "tools/android-prepare.sh: line $LINENO failed: $BASH_COMMAND" >&2' ERR

FRAMEWORK=$1; MAIN_LIST=$2; TEST_LIST=$3; LSTAR_COMPAT=${4:-}
AAPT=${AAPT:-aapt}
T=target
AAR=$T/aar
GEN=$T/generated-sources/aapt

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }

aars() { if [ -f "$1" ]; then tr ':' '\n' < "$1" | sed '/^$/d'; fi; }

unpack_aar() {  # $1 = .aar file, $2 = class output folder
  local name dir
  name=$(basename "$1" .aar)
  dir=$AAR/$name
  if [ ! -f "$dir/.done" ] || [ "$1" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qq -o "$1" -d "$dir"
    # aapt v1 does not know the <id name=".."/> shorthand that aapt2-era AARs use
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
    touch "$dir/.done"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qq -o "$jar" -d "$2"; fi
  done
  echo "$name"
}

mkdir -p "$AAR" "$T/classes" "$T/test-classes"

main_names=()
while read -r f; do main_names+=("$(unpack_aar "$f" "$T/classes")"); done < <(aars "$MAIN_LIST")
while read -r f; do unpack_aar "$f" "$T/test-classes" >/dev/null; done < <(aars "$TEST_LIST")

# resource folders: the app first (it wins), then the libraries in pom order
res_args=(-S src/main/res)
asset_args=()
[ -d src/main/assets ] && asset_args+=(-A src/main/assets)
packages=()
for name in "${main_names[@]}"; do
  dir=$AAR/$name
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ]; then asset_args+=(-A "$dir/assets"); fi
  # a library whose R.txt is not empty gets its own R class (its code reads its R fields at run time)
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

if [ "$LSTAR_COMPAT" = "--lstar-compat" ]; then
  # Android 10's framework has no android:lStar. Declare the styleable entry as an app attribute
  # instead and rename its R field back after aapt, so that androidx.core finds
  # R.styleable.ColorStateListItem_android_lStar (no library XML sets android:lStar).
  files=$(grep -rl --include='*.xml' '<attr name="android:lStar"' "$AAR" || true)
  if [ -n "$files" ]; then
    echo "$files" | xargs sed -i 's#<attr name="android:lStar"/>#<attr name="lStarCompatAndroid" format="float"/>#'
  fi
fi

rm -rf "$GEN"; mkdir -p "$GEN"
extra=$(IFS=:; echo "${packages[*]}")
"$AAPT" package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$GEN" \
  -F "$T/app-resources.ap_" \
  ${extra:+--extra-packages "$extra"}

if [ "$LSTAR_COMPAT" = "--lstar-compat" ]; then
  find "$GEN" -name R.java -exec sed -i 's/ColorStateListItem_lStarCompatAndroid/ColorStateListItem_android_lStar/' {} +
fi
echo "aapt: $(( ${#res_args[@]} / 2 )) resource folders; R classes: the app's and ${#packages[@]} library packages"
