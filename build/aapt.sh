#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that target/aars.txt lists and
# their classes into the class output, then has Debian's aapt compile src/main/res with every
# library's res/ into target/resources.ap_ (with the assets and manifest) and generate R for the
# app and each library.
set -euo pipefail
target=$1
framework=$2
res=(-S src/main/res)
pkgs=()
mkdir -p "$target/aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
IFS=: read -r -a files < "$target/aars.txt" || true
for file in "${files[@]}"; do
    name=$(basename "$file" .aar)
    aar="$target/aars/$name"
    [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
    case "$name" in
        monitor*|espresso-idling-resource*) dest=test-classes ;;
        *) dest=classes ;;
    esac
    if [ -f "$aar/classes.jar" ]; then
        unzip -qo "$aar/classes.jar" -d "$target/$dest"
    fi
    if [ "$dest" = classes ] && [ -d "$aar/res" ]; then
        res+=(-S "$aar/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I "$framework" --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
