#!/usr/bin/env bash
# Android resource step for a Maven-only build (no Gradle, no Android SDK).
# Called by exec-maven-plugin in phase generate-sources:
#   aapt.sh <project.basedir> <project.build.directory>
# Inputs (made earlier by maven-dependency-plugin:list, phase initialize):
#   target/aar/main.list  AARs of scope compile/runtime, with their files, in resolution order
#   target/aar/test.list  AARs of scope test only
# Outputs:
#   target/aar/{main,test}/<group/path>/<artifactId>/<version>/  each AAR unzipped
#   target/classes/**        classes.jar (+ libs/*.jar) of every compile/runtime AAR
#   target/test-classes/**   classes.jar (+ libs/*.jar) of every test-only AAR
#   target/generated-sources/r/**/R.java  R for the app package and every library package
#   target/resources.ap_     binary resources + binary manifest (Robolectric android_resource_apk)
#   target/merged-assets/    app assets + library assets
#   target/generated-sources/aidl/**  Java made by aidl from src/main/aidl
set -euo pipefail
base=$1
out=$2
aapt=${AAPT:-aapt}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml

if ! command -v "$aapt" >/dev/null 2>&1 || [ ! -f "$framework" ]; then
  echo "aapt.sh: need '$aapt' and $framework: apt-get install aapt android-framework-res" >&2
  exit 1
fi

# dependency:list line "   g:a:aar[:classifier]:v:scope:/abs/file.aar"
#   -> "g a v /abs/file.aar", in Maven's resolution order
list_aars() {
  [ -f "$1" ] || return 0
  local line coords file g a v
  while IFS= read -r line; do
    line=${line#"${line%%[![:space:]]*}"}          # trim leading blanks
    case $line in *:aar:*:/*) ;; *) continue ;; esac
    coords=${line%%:/*}; file=/${line#*:/}
    IFS=: read -r -a f <<<"$coords"
    g=${f[0]}; a=${f[1]}
    if [ ${#f[@]} -ge 6 ]; then v=${f[4]}; else v=${f[3]}; fi
    echo "$g $a $v $file"
  done < "$1"
}

# unzip one .aar into target/aar/<set>/<group/path>/<artifactId>/<version>, print that folder
unpack_aar() {
  local set=$1 g=$2 a=$3 v=$4 file=$5
  local d=$out/aar/$set/${g//.//}/$a/$v
  if [ ! -f "$d/.unpacked" ] || [ "$file" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$file" -d "$d"
    touch "$d/.unpacked"
  fi
  echo "$d"
}

# extract classes.jar and libs/*.jar of one unpacked AAR into a class directory
extract_classes() {
  local d=$1 dest=$2 j
  mkdir -p "$dest"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$dest"; fi
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
}

app_pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)
res_args=()
pkgs=()
assets=$out/merged-assets
rm -rf "$assets"; mkdir -p "$assets"
if [ -d "$base/src/main/assets" ]; then cp -r "$base/src/main/assets/." "$assets/"; fi

while read -r g a v file; do
  d=$(unpack_aar main "$g" "$a" "$v" "$file")
  extract_classes "$d" "$out/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")          # earlier -S wins: app first, then dependents before dependencies
  fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    if [ -n "$p" ] && [ "$p" != "$app_pkg" ]; then pkgs+=("$p"); fi
  fi
  if [ -d "$d/assets" ]; then cp -rn "$d/assets/." "$assets/"; fi
done < <(list_aars "$out/aar/main.list")

while read -r g a v file; do
  d=$(unpack_aar test "$g" "$a" "$v" "$file")
  extract_classes "$d" "$out/test-classes"
done < <(list_aars "$out/aar/test.list")

gen=$out/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
args=(package -f -m --auto-add-overlay
      -M "$manifest"
      -S "$base/src/main/res" "${res_args[@]}"
      -I "$framework"
      -J "$gen"
      -F "$out/resources.ap_")
pkgs+=(com.utils.takephoto)   # the takephoto module's R, made from the app's resources
if [ ${#pkgs[@]} -gt 0 ]; then
  args+=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)")
fi
if [ -n "$(ls -A "$assets")" ]; then
  args+=(-A "$assets")
fi
if [ -n "${AAPT_VERBOSE:-}" ]; then echo "$aapt ${args[*]}" >&2; fi
"$aapt" "${args[@]}"

aidl_out=$out/generated-sources/aidl
rm -rf "$aidl_out"; mkdir -p "$aidl_out"
if [ -d "$base/src/main/aidl" ]; then
  find "$base/src/main/aidl" -name '*.aidl' -print0 |
    xargs -0 -r -n1 "${AIDL:-aidl}" -I"$base/src/main/aidl" -o"$aidl_out"
fi
