#!/usr/bin/env bash
# Starts the program: builds the reactor, then runs the Eclipse workbench with every plug-in of the
# build installed (the served workbench bundles gathered by product/, the project's plug-ins and
# stand-ins, and the bundles that these require).
# Usage: ./start.sh [workspace folder] [more Eclipse arguments, e.g. -console]
# The workspace defaults to ./workspace. NO_BUILD=1 starts what was built last. Without DISPLAY it runs under Xvfb.
set -euo pipefail
workspace=
if [ $# -gt 0 ] && [ "${1#-}" = "$1" ]; then workspace=$(realpath -m -- "$1"); shift; fi
cd "$(dirname "$0")"
root=$PWD
workspace=${workspace:-$root/workspace}
target=$root/product/target

jdk=$(ls -d /usr/lib/jvm/temurin-25-jdk-* 2>/dev/null | head -n 1 || true)
if [ -z "$jdk" ] || [ ! -x "$jdk/bin/java" ]; then
	echo "start.sh: no Temurin 25 JDK found under /usr/lib/jvm/temurin-25-jdk-*" >&2
	exit 1
fi
export JAVA_HOME=$jdk
export PATH=$JAVA_HOME/bin:$PATH

# Build and install every module; each also copies the bundles it requires into product/target/dependencies.
if [ -z "${NO_BUILD:-}" ]; then
	rm -rf "$target/dependencies"
	mvn -B -q -DskipTests install org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies \
		-DincludeScope=runtime -DoutputDirectory="$target/dependencies"
fi

# The project's plug-ins: every module of the reactor (recursively) that has a META-INF/MANIFEST.MF.
plugins=()
collect() {
	local dir=$1 module jar
	for module in $(sed -n 's|.*<module>\(.*\)</module>.*|\1|p' "$dir/pom.xml"); do
		if [ -f "$dir/$module/META-INF/MANIFEST.MF" ]; then
			jar=$(ls "$dir/$module"/target/*.jar 2>/dev/null | grep -v -e '-sources\.jar$' -e '-tests\.jar$' | head -n 1 || true)
			[ -n "$jar" ] || { echo "start.sh: $dir/$module is not built" >&2; exit 1; }
			plugins+=("$(realpath "$jar")")
		elif [ -f "$dir/$module/pom.xml" ]; then
			collect "$dir/$module"
		fi
	done
}
collect "$root"

# Debian packages the start needs where they are missing.
need() {
	local missing=() pkg
	for pkg in "$@"; do dpkg -s "$pkg" > /dev/null 2>&1 || missing+=("$pkg"); done
	[ ${#missing[@]} -eq 0 ] || { apt-get update -q && apt-get install -y -q "${missing[@]}"; }
}
need unzip
need libwebkit2gtk-4.1-0 # the browser of the help window (Help > Help Contents)

# The symbolic name of a bundle, empty for a jar that is no bundle.
bsn() {
	unzip -p "$1" META-INF/MANIFEST.MF 2>/dev/null | tr -d '\r' | sed -e ':a' -e '$!N;s/\n //;ta' -e 'P;D' \
		| sed -n 's/^Bundle-SymbolicName: *\([^;]*\).*/\1/p'
}

# Each bundle once: the served workbench first, then the project's plug-ins, then what they require.
# The framework and the launcher are not installed as bundles.
framework=$(ls "$target"/plugins/org.eclipse.osgi-*.jar)
launcher=$(ls "$target"/plugins/org.eclipse.equinox.launcher-*.jar)
declare -A seen=([org.eclipse.osgi]=1 [org.eclipse.equinox.launcher]=1)
bundles=()
for jar in "$target"/plugins/*.jar "${plugins[@]}" $(ls "$target"/dependencies/*.jar 2>/dev/null); do
	name=$(bsn "$jar")
	[ -n "$name" ] && [ -z "${seen[$name]:-}" ] || continue
	seen[$name]=1
	case $name in
	org.apache.felix.scr) bundles+=("reference:file:$jar@2:start") ;;
	org.eclipse.core.runtime) bundles+=("reference:file:$jar@start") ;;
	*) bundles+=("reference:file:$jar") ;;
	esac
done

configuration=$target/configuration
mkdir -p "$configuration" "$workspace"
{
	echo "osgi.framework=file:$framework"
	echo "osgi.bundles.defaultStartLevel=4"
	echo "org.osgi.framework.system.capabilities.extra=osgi.extender;osgi.extender=\"osgi.serviceloader.processor\";version:Version=\"1.0\",osgi.extender;osgi.extender=\"osgi.serviceloader.registrar\";version:Version=\"1.0\""
	echo "eclipse.application=org.eclipse.ui.ide.workbench"
	printf 'osgi.bundles=%s' "${bundles[0]}"
	printf ',\\\n %s' "${bundles[@]:1}"
	echo
} > "$configuration/config.ini"

if [ -z "${DISPLAY:-}" ]; then
	need xvfb libgtk-3-0
	display=99
	while [ -e /tmp/.X11-unix/X$display ] || [ -e /tmp/.X$display-lock ]; do display=$((display + 1)); done
	Xvfb :$display -screen 0 1280x1024x24 -nolisten tcp &
	xvfb=$!
	trap 'kill $xvfb' EXIT
	for _ in $(seq 50); do [ -e /tmp/.X11-unix/X$display ] && break; sleep 0.1; done
	export DISPLAY=:$display
	echo "start.sh: no DISPLAY, the workbench runs under Xvfb on $DISPLAY"
fi

java -jar "$launcher" -configuration "$configuration" -clean -data "$workspace" -consoleLog "$@"
