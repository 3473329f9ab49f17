#!/bin/sh
# Packages src/main/res with aapt into target/smartprefpro.ap_. The ids come from R.java: a public.xml
# derived from it makes aapt give each resource exactly the id that R.java has.
set -e
mkdir -p target/public/values
awk '
/static final class/ { type = $5 }
/public static int/ { printf "    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, $4, $6 + 0 }
BEGIN { print "<resources>" }
END { print "</resources>" }
' src/main/java/ru/cyrodor/smartprefpro/R.java > target/public/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/public -S src/main/res --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk -F target/smartprefpro.ap_
