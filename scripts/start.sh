#!/bin/bash
# Starts the app under Robolectric against the server stand-in and prints the screen it reaches.
set -e
cd "$(dirname "$0")/.."
if ! [ -x /usr/bin/aapt ] || ! [ -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false 2>&1 | grep -E "Server stand-in|Screen reached"
