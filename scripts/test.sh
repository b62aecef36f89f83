#!/bin/bash
# Installs what the build needs from Debian, then builds the app and runs its tests.
set -e
cd "$(dirname "$0")/.."
if ! [ -x /usr/bin/aapt ] || ! [ -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
mvn -B --no-transfer-progress clean test "$@"
