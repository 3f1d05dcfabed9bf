#!/usr/bin/env bash
# Android part of the Maven build, run by exec-maven-plugin in generate-sources, after
# maven-dependency-plugin copied the AARs to target/aar (compile/runtime) and target/aar-test (test).
# usage: android-res.sh <src/main dir> <target dir> <app package>
#  - each AAR's classes.jar (+ libs/*.jar) -> target/classes (test AARs: target/test-classes)
#  - aapt v1: app res + every AAR's res + assets -> target/resources.ap_ and target/R.txt
#  - R.java from R.txt -> target/generated-sources/r: the app's R (all symbols) and one R per AAR
#    package with the symbols of that AAR's R.txt (as the Android Gradle plugin does)
#  - Robolectric's com/android/tools/test_config.properties -> target/test-classes
set -euo pipefail
shopt -s nullglob
main=$1; out=$2; pkg=$3
aapt=${AAPT:-aapt}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

extract() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }

unaar() {  # unaar <classes dir> <aar files...>
  local dest=$1; shift; mkdir -p "$dest"
  for f in "$@"; do
    local d=${f%.aar}
    if [ ! -f "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ]; then
      rm -rf "$d"; mkdir -p "$d"; extract "$f" "$d"
      if [ -d "$d/res" ]; then   # AARs are made by aapt2: rewrite what aapt v1 rejects, same meaning
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
        find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +  # used before its @+id
      fi
      touch "$d/.unpacked"
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && extract "$j" "$dest"; done
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
}
unaar "$out/classes" "$out"/aar/*.aar
unaar "$out/test-classes" "$out"/aar-test/*.aar

# aapt v1 has no 'navigation' resource type: compile a copy of the app's res/ in which
# navigation*/ is xml*/ and @navigation/ is @xml/; R.navigation is put back into the app's R below
appres=$main/res; navs=()
if compgen -G "$main/res/navigation*" >/dev/null; then
  appres=$out/res-app; rm -rf "$appres"; cp -r "$main/res" "$appres"
  for n in "$appres"/navigation*; do
    x=$appres/xml${n##*/navigation}
    for f in "$n"/*.xml; do navs+=("$(basename "$f" .xml)"); done
    sed -i 's#"@id/#"@+id/#g' "$n"/*.xml     # app:startDestination="@id/x" comes before android:id="@+id/x"
    mkdir -p "$x"; mv "$n"/* "$x"/; rmdir "$n"
  done
  grep -rl '@navigation/' "$appres" | xargs -r sed -i 's#@navigation/#@xml/#g' || true
fi

res=(-S "$appres"); rm -rf "$out/rtxt"; mkdir -p "$out/rtxt"
for d in "$out"/aar/*/; do
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -s "$d/R.txt" ] && [ -n "$p" ] && [ "$p" != "$pkg" ]; then cat "$d/R.txt" >> "$out/rtxt/$p"; fi
done
assets=(); if [ -d "$main/assets" ]; then assets=(-A "$main/assets"); fi
rm -rf "$out/aapt-r"; mkdir -p "$out/aapt-r"   # aapt writes R.txt only along with -J
"$aapt" package -f --auto-add-overlay -M "$main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I "$framework" -J "$out/aapt-r" --output-text-symbols "$out" -F "$out/resources.ap_"

gen=$out/generated-sources/r; rm -rf "$gen"
rjava() {  # rjava <package> [R.txt of an AAR: keep only its symbols]
  mkdir -p "$gen/${1//.//}"
  awk -v pkg="$1" -v lib="${2:-}" -v navs="${navs[*]:-}" '
    BEGIN { if (lib != "") while ((getline l < lib) > 0) { split(l, f, " "); want[f[2] " " f[3]] = 1 }
            split(navs, a, " "); for (i in a) nav[a[i]] = 1 }
    lib == "" || ($2 " " $3) in want {
      v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v)      # "int attr x 0x7f010000", "int[] styleable X { ... }"
      line = "    public static final " $1 " " $3 " = " v ";\n"
      body[$2] = body[$2] line
      if ($2 == "xml" && ($3 in nav)) body["navigation"] = body["navigation"] line
    }
    END { print "package " pkg ";\n\npublic final class R {"
          for (t in body) printf "  public static final class %s {\n%s  }\n", t, body[t]
          print "}" }' "$out/R.txt" > "$gen/${1//.//}/R.java"
}
rjava "$pkg"
rjava im.crisp.client   # the chat SDK copy reads its R (and appcompat names) with the full symbol set
for f in "$out"/rtxt/*; do rjava "${f##*/}" "$f"; done

cfg=$out/test-classes/com/android/tools; mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$main/AndroidManifest.xml
android_custom_package=$pkg
PROPS
