#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars (classes into target/classes),
# then makes the resource table and the R classes with Debian's aapt2 (GUIDE.md, build facts).
set -euo pipefail
target=$1 framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars flat=$target/flat classes=$target/classes r=$target/generated-sources/r
mkdir -p "$flat" "$classes" "$r"
packages=com.galtetra:com.galtetra.mall:com.galtetra.daddylabbaselibrary:com.galtetra.sampleinspect:com.luck.picture.lib:com.chad.library:com.dyhdyh.helper.viewhelper
overlays=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar) dir=$aars/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    case "$name" in arouter-api-*)  # built on the old support library: rewritten to AndroidX first
      java -cp "$target/jetifier/*" "$base/scripts/Jetify.java" "$aar" "$aar.jetified" && mv "$aar.jetified" "$aar" ;;
    esac
    mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$classes" && jar xf "$j")
    done
    rm -rf "$classes/META-INF/"*.SF "$classes/META-INF/"*.RSA "$classes/META-INF/"*.DSA
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages=$packages:$pkg
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$flat/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$flat/$name.zip"
    overlays+=(-R "$flat/$name.zip")
  fi
done
rm -f "$flat/app.zip"
aapt2 compile --dir "$base/src/main/res" -o "$flat/app.zip"
aapt2 link -o "$target/resources.ap_" -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" -A "$base/src/main/assets" \
  --java "$r" --auto-add-overlay --extra-packages "$packages" "${overlays[@]}" -R "$flat/app.zip"
# The other programs: the same sources, resources and manifest, under their own package (AppRouter.openAppHome
# picks the home by it): target/programs/<program>/AndroidManifest.xml and target/<program>.ap_.
for program in mall:com.galtetra.mall sampleinspect:com.galtetra.sampleinspect; do
  name=${program%%:*} manifest=$target/programs/${program%%:*}/AndroidManifest.xml
  mkdir -p "$(dirname "$manifest")"
  sed "s/package=\"com\.galtetra\.app\"/package=\"${program#*:}\"/" "$base/src/main/AndroidManifest.xml" > "$manifest"
  aapt2 link -o "$target/$name.ap_" -I "$framework" --manifest "$manifest" -A "$base/src/main/assets" \
    --auto-add-overlay "${overlays[@]}" -R "$flat/app.zip"
done
# ButterKnife's R2: the same ids as R, for the packages whose code names R2.
for p in com/galtetra com/galtetra/app com/galtetra/daddylabbaselibrary com/galtetra/mall; do
  sed 's/\bclass R\b/class R2/' "$r/$p/R.java" > "$r/$p/R2.java"
done
