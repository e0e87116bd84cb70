#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, res for aapt), pins resource ids
# (build/pin_ids.py), runs Debian's aapt v1 to make R for every package that the code takes R from,
# and writes Robolectric's test_config.properties. Called by Maven at generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
target=${1:-target}
framework=/usr/share/android-framework-res/framework-res.apk
aars=$target/aar
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_dirs=()
packages=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$aars/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    # Robolectric's own AARs (test scope) go to the test class path, the rest to the main one.
    case $name in androidx.test.*) out=$target/test-classes ;; *) out=$target/classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
  fi
  case $name in androidx.test.*) continue ;; esac
  # androidx res redefine support-library attrs with other formats: take their R package only.
  case $name in androidx.*) ;; *) [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res") ;; esac
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

python3 build/pin_ids.py "${res_dirs[@]}"

# Every package whose R the sources use: imported, fully named, or (unqualified) their own.
packages+=($(python3 build/r_packages.py src/main/java stubs))
app=com.ixneren.collagemaker.video
extra=$(printf '%s\n' "${packages[@]}" | grep -vx "$app" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_dirs[@]}" -A src/main/assets \
  -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(realpath "$target/resources.ap_")
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_merged_assets=$(realpath src/main/assets)
android_custom_package=$app
PROPS
