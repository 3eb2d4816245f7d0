# Puts the classes of the AARs on the class path and makes R and the resource apk with Debian's aapt.
set -e
cd target
res= packages=
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf $dir && unzip -q $aar -d $dir
  case $aar in *monitor*|*espresso*) classes=test-classes ;; *) classes=classes ;; esac
  unzip -qo $dir/classes.jar -x 'META-INF/*' -d $classes
  if [ -d $dir/res ]; then
    grep -rl '<id name' $dir/res | xargs -r sed -i 's/<id name/<item type="id" name/'
    res="$res -S $dir/res"
  fi
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)"
done
mkdir -p r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S ../src/main/res $res -J r -F resources.ap_ --extra-packages ${packages#:}
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.cydavel.radio\n' \
  $PWD/../src/main/AndroidManifest.xml $PWD/resources.ap_ > test-classes/com/android/tools/test_config.properties
