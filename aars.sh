#!/bin/bash
# Run by the pom in generate-sources. Unpacks the AARs that copy-dependencies left in target/aar:
# their classes go into the class folders, their resources into one aapt run, which writes R for
# the app and each library and the resource apk that Robolectric loads.
set -e
shopt -s nullglob
cd target
rm -rf aar/x
for scope in main test; do
  out=classes; [ $scope = test ] && out=test-classes
  mkdir -p $out
  for aar in aar/$scope/*.aar; do
    lib=aar/x/$(basename "$aar" .aar)
    mkdir -p "$lib"
    unzip -q -o "$aar" -d "$lib"
    [ -f "$lib/classes.jar" ] && unzip -q -o "$lib/classes.jar" -d $out
  done
done
res=() packages=
for lib in aar/x/*; do
  [ -d "$lib/res" ] && res+=(-S "$lib/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml")
  # androidx.core's R is part of the source.
  [ -s "$lib/R.txt" ] && [ "$package" != androidx.core ] && packages=$packages${packages:+:}$package
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I "$1" -J generated-sources/r -F resources.ap_ --extra-packages "$packages"
