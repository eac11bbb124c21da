#!/usr/bin/env bash
# Compiles src/main/res with Debian's aapt into target/app.apk, keeping R.java's ids through a
# public.xml made from R.java; takes the android-all jar and androidx.test:monitor's AAR, whose
# classes.jar it unpacks for the test class path.
set -e
rm -rf target/res target/monitor
mkdir -p target/monitor
cp -r src/main/res target/res
awk 'BEGIN { print "<resources>" }
  /class / { type = $5 }
  /static int/ { name = $4; if (type == "style") gsub("_", ".", name); sub(";", "", $6)
    printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, name, $6 }
  END { print "</resources>" }' src/main/java/in/gallavio/payandpark/preview/R.java > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/res -I "$1" -F target/app.apk
(cd target/monitor && jar xf "$2" classes.jar)
