#!/usr/bin/env bash
# Developer tool: compiles the WHOLE tree (src/main/java, stubs/java, stubs/synthetic and the generated R), whatever the pom
# takes in, and reports the errors per file, so that each area can see what still keeps its files out.
# Usage: build/check-all.sh [PATH-PREFIX...]   (run `mvn -B generate-sources` once first)
# Output: target/check/kotlin.log, target/check/javac.log, target/check/errors-by-file.txt
set -uo pipefail
cd "$(dirname "$0")/.."
base=$PWD
out=$base/target/check
mkdir -p "$out"
if [ ! -s "$base/target/cp.txt" ]; then
  mvn -B -q -o dependency:build-classpath -Dmdep.outputFile="$base/target/cp.txt" -DincludeScope=compile >/dev/null
  # android-all is provided: add it
  echo -n ":$(ls ~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/*.jar | head -1)" >> "$base/target/cp.txt"
fi
if [ ! -s "$out/kc.txt" ]; then
  mkdir -p "$out/kc"
  cat > "$out/kc/pom.xml" <<'POM'
<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>kc</artifactId><version>1</version>
<dependencies><dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler</artifactId><version>1.9.22</version></dependency></dependencies></project>
POM
  (cd "$out/kc" && mvn -B -q dependency:build-classpath -Dmdep.outputFile="$out/kc.txt" >/dev/null)
fi
cp=$(cat "$base/target/cp.txt"):$base/target/classes
rm -rf "$out/kt" "$out/java"; mkdir -p "$out/kt" "$out/java"
roots=("$base/src/main/java" "$base/target/generated-sources/r")
[ -d "$base/stubs/java" ] && roots+=("$base/stubs/java")
[ -d "$base/stubs/synthetic" ] && roots+=("$base/stubs/synthetic")
find "${roots[@]}" -name '*.kt' > "$out/kt-files.txt"
java -Xmx3g -cp "$(cat "$out/kc.txt")" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -no-stdlib -no-reflect -jvm-target 1.8 -nowarn -Xnullability-annotations=@android.annotation:warn -cp "$cp" -d "$out/kt" \
  $(cat "$out/kt-files.txt") "${roots[@]}" > "$out/kotlin.log" 2>&1
find "${roots[@]}" -name '*.java' | grep -vE '\.[0-9]+\.java$' > "$out/java-files.txt"
javac -J-Xmx3g -encoding UTF-8 -nowarn -proc:none -Xmaxerrs 1000000 -implicit:none \
  -cp "$cp:$out/kt" -d "$out/java" @"$out/java-files.txt" > "$out/javac.log" 2>&1
grep -ohE '^[^ :]+\.(java|kt):[0-9]+' "$out/javac.log" "$out/kotlin.log" | sed -E "s#:[0-9]+\$##; s#^$base/##" | sort | uniq -c | sort -k2 > "$out/errors-by-file.txt"
grep -hE 'error: ' "$out/kotlin.log" | sed -E "s#$base/##" > "$out/kotlin-errors.txt"
echo "kotlin errors: $(grep -cE "^[^ ]+\.kt:[0-9]+:[0-9]+: error" "$out/kotlin.log")   javac errors: $(grep -cE '\.java:[0-9]+: error' "$out/javac.log")   files with errors: $(wc -l < "$out/errors-by-file.txt")"
if [ $# -gt 0 ]; then
  for p in "$@"; do grep -E " (src/main/java/)?$p" "$out/errors-by-file.txt"; done
fi
