#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar, puts their classes on the class path
# (main ones into target/classes, test-only ones into target/test-classes), and links the app's
# and the AARs' resources with Debian's aapt: it writes the AAR packages' R classes and the
# resource table and manifest that Robolectric reads (com/android/tools/test_config.properties).
set -euo pipefail
target=$(cd "$1" && pwd)
root=$(cd "$target/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
out="$target/aar-unpacked"
rm -rf "$out" "$target/generated-sources/r" "$target/r-all"
mkdir -p "$out" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/r-all"

res_args=() packages=()
for aar in "$target"/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/$name"
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  if [ -f "$target/aar/main/$name.aar" ]; then classes="$target/classes"; else classes="$target/test-classes"; fi
  if [ -f "$dir/classes.jar" ]; then (cd "$classes" && jar xf "$dir/classes.jar"); fi
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && (cd "$classes" && jar xf "$jar"); done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # Debian's aapt doesn't read the <id name="x"/> shorthand
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    # nor a format given again to a platform attr, nor an id that a layout uses before the one that declares it
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --non-constant-id -I "$framework" \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  -A "$root/src/main/assets" --extra-packages "$extra" \
  -J "$target/r-all" -F "$target/resources.ap_"

# R classes for the AAR packages only: the app's own packages keep the R classes of their sources
for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
  path=${pkg//.//}
  mkdir -p "$target/generated-sources/r/$path"
  cp "$target/r-all/$path/R.java" "$target/generated-sources/r/$path/R.java"
done

cp "$root/src/main/AndroidManifest.xml" "$target/AndroidManifest.xml"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$target/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.alrolio
PROPS
