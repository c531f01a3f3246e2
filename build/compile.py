#!/usr/bin/env python3
"""Compiles as the build does (kotlinc first with the Java sources visible, then javac), without Maven.

  build/compile.py excluded     works out build/excluded-sources.txt anew: compiles all of src/main/java and
                                stubs/java, leaves out each file that fails and tries again until all else
                                compiles; a class cut into pieces (A.2.java ...) builds from its first file;
                                with --resume it starts from the list as it stands (quicker, never shrinks it);
                                the list is written after each round
  build/compile.py check F...   compiles the given files against the last build that passed
                                (target/snapshot), with src/main/java as the Java source path

Needs target/classpath.txt, target/aar-classes and target/generated-sources/r: run `mvn generate-sources` once.
"""
import glob, os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
MAIN = os.path.join(ROOT, "src", "main", "java")
STUBS = os.path.join(ROOT, "stubs", "java")
LIST = os.path.join(ROOT, "build", "excluded-sources.txt")
M2 = os.path.expanduser("~/.m2/repository/org/jetbrains")
KOTLINC = [f"{M2}/kotlin/kotlin-compiler-embeddable/2.2.21/kotlin-compiler-embeddable-2.2.21.jar",
           f"{M2}/kotlin/kotlin-stdlib/2.2.21/kotlin-stdlib-2.2.21.jar",
           f"{M2}/kotlin/kotlin-script-runtime/2.2.21/kotlin-script-runtime-2.2.21.jar",
           f"{M2}/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar",
           f"{M2}/kotlin/kotlin-daemon-embeddable/2.2.21/kotlin-daemon-embeddable-2.2.21.jar",
           f"{M2}/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar",
           f"{M2}/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar",
           f"{M2}/annotations/13.0/annotations-13.0.jar"]
PIECE = re.compile(r"\.\d+\.(java|kt)$")
ERROR = re.compile(r"^(?:e: )?(?:file://)?([^:\s]+\.(?:kt|java)):(\d+)(?::\d+)?:? (?:error: )?(.*)$")


def classpath(*extra):
    libs = open(os.path.join(T, "classpath.txt")).read().strip()
    return os.pathsep.join([*extra, libs])


def sources(folder, ext):
    return sorted(glob.glob(os.path.join(folder, "**", "*" + ext), recursive=True))


def errors(output, base):
    found = {}
    for line in output.splitlines():
        m = ERROR.match(line.strip())
        path = m and os.path.abspath(m.group(1))
        if m and path.startswith(base) and "warning" not in m.group(3)[:8]:
            found.setdefault(os.path.relpath(path, base), []).append(f"{m.group(2)}: {m.group(3)}")
    return found


def kotlinc(files, out, cp, java_roots=(), heap="8g"):
    cmd = ["java", "-Xmx" + heap, "-Xss8m", "-cp", os.pathsep.join(KOTLINC), "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
           "-no-stdlib", "-no-reflect", "-nowarn", "-jvm-target", "17", "-Xskip-prerelease-check",
           "-Xnullability-annotations=@android.annotation:ignore",
           "-cp", cp, "-d", out, *[f"-Xjava-source-roots={r}" for r in java_roots], *files]
    r = subprocess.run(cmd, capture_output=True, text=True)
    return r.returncode, r.stdout + r.stderr


def javac(files, out, cp, sourcepath=None):
    argfile = os.path.join(T, "javac-files.txt")
    open(argfile, "w").write("\n".join(f'"{f}"' for f in files))
    cmd = ["javac", "--release", "17", "-proc:none", "-nowarn", "-Xmaxerrs", "100000", "-encoding", "UTF-8",
           "-d", out, "-cp", cp, *(["-sourcepath", sourcepath] if sourcepath else []), "@" + argfile]
    r = subprocess.run(cmd, capture_output=True, text=True)
    return r.returncode, r.stdout + r.stderr


def lay_out(excluded, dest):
    shutil.rmtree(dest, ignore_errors=True)
    for base in (MAIN, STUBS):
        for path in sources(base, ".java") + sources(base, ".kt"):
            rel = os.path.relpath(path, base)
            if base == MAIN and rel in excluded:
                continue
            os.makedirs(os.path.dirname(os.path.join(dest, rel)), exist_ok=True)
            shutil.copyfile(path, os.path.join(dest, rel))
    shutil.copytree(os.path.join(T, "generated-sources", "r"), dest, dirs_exist_ok=True)


def compile_tree(src, out):
    """Kotlin, then Java, as the build does. Returns (errors by file, which compiler)."""
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree(os.path.join(T, "aar-classes"), out, copy_function=os.link)
    cp = classpath(out)
    kts = sources(src, ".kt")
    if kts:
        rc, text = kotlinc([src], out, cp)
        found = errors(text, src)
        if rc != 0:
            return found or {"?": [text[-2000:]]}, "kotlinc"
    rc, text = javac(sources(src, ".java"), out, cp, sourcepath=src)
    found = errors(text, src)
    if rc != 0:
        return found or {"?": [text[-2000:]]}, "javac"
    return {}, None


COMMENT = re.compile(r"//[^\n]*|/\*.*?\*/", re.S)
TOP = re.compile(r"^(?:(?:public|internal|private|abstract|final|open|sealed|data|enum|annotation|inline|value|fun)\s+)*"
                 r"(?:class|interface|object|@interface)\s+(\w+)", re.M)


def read_file(path):
    """package, imports, the identifiers used and the top-level classes declared, comments left out."""
    text = COMMENT.sub(" ", open(path, encoding="utf-8", errors="replace").read())
    package = re.search(r"^\s*package\s+([\w.]+)", text, re.M)
    imports = set(re.findall(r"^\s*import\s+(?:static\s+)?([\w.]+(?:\.\*)?)", text, re.M))
    declared = set(TOP.findall(text)) | {os.path.basename(path).split(".")[0]}
    return package.group(1) if package else "", imports, set(re.findall(r"\b[A-Za-z_]\w*\b", text)), declared, text


def users_of(left_out, files):
    """The files that name a top-level class of a file left out (same package, imported, or written out in full):
    they would fail in the next round, so they go out at once. The next compile still checks every file."""
    info = {f: read_file(os.path.join(MAIN, f)) for f in files}
    gone = set(left_out)
    while True:
        names = {}
        for f in gone:
            if f in info:
                pkg, _, _, declared, _ = info[f]
                for name in declared:
                    names.setdefault(name, set()).add(pkg)
        more = set()
        for f, (pkg, imports, tokens, _, text) in info.items():
            if f in gone:
                continue
            for name in tokens & names.keys():
                if any(p == pkg or f"{p}.{name}" in imports or f"{p}.*" in imports or f"{p}.{name}" in text
                       for p in names[name]):
                    more.add(f)
                    break
        if not more:
            return gone - set(left_out)
        gone |= more


def work_out_excluded(resume):
    pieces = {os.path.relpath(p, MAIN) for p in sources(MAIN, ".java") + sources(MAIN, ".kt") if PIECE.search(p)}
    excluded = set(pieces)
    if resume:
        excluded |= {f for f in open(LIST).read().split() if os.path.isfile(os.path.join(MAIN, f))}
    src, out = os.path.join(T, "check", "src"), os.path.join(T, "check", "classes")
    rounds = 0
    while True:
        rounds += 1
        lay_out(excluded, src)
        found, tool = compile_tree(src, out)
        print(f"round {rounds}: {tool or 'all compiled'}, {len(found)} files fail, {len(excluded)} left out", flush=True)
        if not found:
            break
        bad = set(found) - excluded
        stubs = [f for f in bad if not os.path.isfile(os.path.join(MAIN, f))]
        if stubs:
            sys.exit("these files are not in src/main/java and fail:\n" + "\n".join(
                f"{f}: {found[f][:3]}" for f in stubs))
        excluded |= bad
        excluded |= users_of(excluded, [os.path.relpath(p, MAIN) for p in sources(MAIN, ".java") + sources(MAIN, ".kt")])
        open(LIST, "w").write("".join(f"{f}\n" for f in sorted(excluded)))
        with open(os.path.join(T, "check", f"errors-{rounds}.txt"), "w") as log:
            for f in sorted(found):
                log.write(f + "\n" + "".join(f"    {e}\n" for e in found[f]))
    open(LIST, "w").write("".join(f"{f}\n" for f in sorted(excluded)))
    snap = os.path.join(T, "snapshot")
    shutil.rmtree(snap, ignore_errors=True)
    shutil.copytree(out, os.path.join(snap, "classes"), copy_function=os.link)
    print(f"{len(excluded)} files left out ({len(pieces)} pieces), written to {LIST}")


def check(files):
    files = [os.path.abspath(f) for f in files]
    snap = os.path.join(T, "snapshot", "classes")
    out = os.path.join(T, "check-" + str(os.getpid()))
    os.makedirs(out)
    cp = classpath(out, snap, os.path.join(T, "aar-classes"))
    sourcepath = os.pathsep.join([MAIN, STUBS, os.path.join(T, "generated-sources", "r")])
    kts, javas = [f for f in files if f.endswith(".kt")], [f for f in files if f.endswith(".java")]
    try:
        if kts:
            rc, text = kotlinc(kts + javas, out, cp, java_roots=[MAIN, STUBS, os.path.join(T, "generated-sources", "r")],
                               heap="3g")
            print(text.strip() or "kotlinc: no errors")
            if rc != 0:
                return 1
        if javas:
            rc, text = javac(javas, out, cp, sourcepath=sourcepath)
            print(text.strip() or "javac: no errors")
            return rc
        return 0
    finally:
        shutil.rmtree(out, ignore_errors=True)


if __name__ == "__main__":
    if sys.argv[1:2] == ["excluded"]:
        work_out_excluded("--resume" in sys.argv)
    elif sys.argv[1:2] == ["check"] and len(sys.argv) > 2:
        sys.exit(check(sys.argv[2:]))
    else:
        sys.exit(__doc__)
