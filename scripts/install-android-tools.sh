#!/usr/bin/env bash
# Installs Debian's aapt, the framework resources it compiles against, and unzip (run as root; CI calls it
# before `mvn test`). Does nothing when they are already there.
set -euo pipefail
if command -v aapt >/dev/null && command -v unzip >/dev/null \
   && [ -f /usr/share/android-framework-res/framework-res.apk ]; then exit 0; fi
apt-get update -qq
DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >/dev/null
