#!/usr/bin/env bash
# Build step (run by pom.xml in generate-sources): puts the unpacked AARs' classes on the class path,
# links the app's and the AARs' resources with aapt into target/app-resources.apk, generates and compiles each
# library package's R class, and tells Robolectric where the .apk is.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes/com/android/tools $T/generated-sources/r $T/public-res/values
# Nothing to do when the .apk is newer than every input.
if [ -f $T/app-resources.apk ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml build src/main/java/com/google/android/suffixed/R.java $T/aars -newer $T/app-resources.apk 2>/dev/null | head -1)" ]; then
  exit 0
fi
res=() pkgs=()
for f in $T/aars/*.aar; do
  aar=${f%.aar}/
  [ -d "$aar" ] || { unzip -qo "$f" -d "$aar"; [ -d "$aar/res" ] && touch "$aar/.fix"; }
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d $T/classes
  for lib in "$aar"libs/*.jar; do [ -f "$lib" ] && unzip -qo "$lib" -d $T/classes; done
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && res+=(-S "$aar/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
# aapt 1 reads the AARs' resources once they are rewritten (build/fix_aar_res.py says how).
fixdirs=$(ls -d $T/aars/*/.fix 2>/dev/null || true)
if [ -n "$fixdirs" ]; then
  aapt dump resources $FW | grep -oE 'android:attr/[A-Za-z_]+' | sed 's|android:attr/||' | sort -u > $T/framework-attrs.txt
  python3 build/fix_aar_res.py $T/framework-attrs.txt $(ls -d $T/aars/*/res) > $T/dropped-attrs.txt
  rm -f $T/aars/*/.fix
fi
# Pin the ids of the committed R.java, for every resource that exists, in a public.xml.
python3 build/public_xml.py src/main/java/com/google/android/suffixed/R.java $T/public-res/values/public.xml \
  src/main/res $(for ((i = 1; i < ${#res[@]}; i += 2)); do echo "${res[i]}"; done)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx com.google.android.suffixed | paste -sd:)
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay --non-constant-id --no-version-vectors -M src/main/AndroidManifest.xml \
  -S $T/public-res -S src/main/res "${res[@]}" -I $FW -J $T/generated-sources/r --extra-packages "$extra" \
  -F $T/app-resources.apk
rm -f $T/generated-sources/r/com/google/android/suffixed/R.java
# An android: attribute dropped by fix_aar_res.py reads the library's own attribute of that name.
while IFS=: read -r st _ at; do
  sed -i "s/public static int ${st}_${at} = \([0-9]*\);/& public static int ${st}_android_${at} = \1;/" \
    $(grep -rl "int ${st}_${at} =" $T/generated-sources/r)
done < $T/dropped-attrs.txt
javac -nowarn -encoding UTF-8 -d $T/classes $(find $T/generated-sources/r -name R.java)
cat > $T/classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/app-resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.google.android.suffixed
P
