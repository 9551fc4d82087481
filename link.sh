#!/usr/bin/env bash
# Links src/main/res and the manifest into target/app.ap_ with the ids that R.java holds.
# Also takes classes.jar out of androidx.test:monitor's AAR for the tests.
set -euo pipefail
mkdir -p target
awk '/ class [a-z]+ \{/ { type = $5 }
     / int .* = 0x/ { name = $4; if (type == "style") gsub(/_/, ".", name)
                      print "com.bravovan.moveme:" type "/" name " = " substr($6, 1, 10) }' \
  src/main/java/com/bravovan/moveme/R.java > target/stable-ids.txt
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --stable-ids target/stable-ids.txt -o target/app.ap_ target/res.zip
(cd target && jar xf monitor.aar classes.jar)
