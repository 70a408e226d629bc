# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path and makes
# R for the app (and for each package that uses an unqualified R) with Debian's aapt.
set -e
T=target; mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools $T/classes
S=""; P="com.obtevia.loyalty2:loyalty.auth:app.loyalty.history:app.membership:app.rewards2:app.store.listing:app.store.listing2:com.obtevia.design.widget.alert:com.obtevia.loyalty2.auth.presentation.activity:com.obtevia.loyalty2.browser:com.obtevia.loyalty2.inbox.presentation.activity:com.obtevia.loyalty2.membership.presentation.activity:com.obtevia.loyalty2.message.presentation.activity:com.obtevia.loyalty2.rewards.presentation.activity:com.obtevia.loyalty2.sales.presentation.activity:com.obtevia.loyalty2.store.presentation.activity:com.obtevia.loyalty2.store.presentation.fragment:inbox:loyalty.adapter:loyalty.auth.ui:loyalty.inbox.ui:news:store"
for a in $T/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; mkdir -p $d; (cd $d && unzip -qo ../$(basename $a))
  [ -d $d/res ] && S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  [ -f $d/classes.jar ] || continue
  case $d in *monitor*) (cd $T/test-classes && unzip -qo ../aar/$(basename $d)/classes.jar) ;; *) (cd $T/classes && unzip -qo ../aar/$(basename $d)/classes.jar) ;; esac
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages $P --non-constant-id
B=$(pwd)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=my.com.pritavik\n' "$B/src/main/AndroidManifest.xml" "$B/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
