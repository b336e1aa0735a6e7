// Source view: target/src-view = src/main/java minus the globs in build-excludes.txt, as symlinks, and
// target/stubs-view = stubs/ (the stand-ins for outside code) minus the globs that start with "stubs/".
// javac AND kotlinc compile only these views.
import java.nio.file.*
def globs = new File(project.basedir, 'build-excludes.txt').readLines()*.trim().findAll { it && !it.startsWith('#') }
def view = { Path src, Path dest, List patterns ->
    def excluded = patterns.collect { FileSystems.default.getPathMatcher('glob:' + it) }
    dest.toFile().deleteDir()
    int kept = 0, out = 0
    if (Files.isDirectory(src)) Files.walk(src).filter { Files.isRegularFile(it) }.each { f ->
        def rel = src.relativize(f)
        if (excluded.any { it.matches(rel) }) { out++; return }
        def link = dest.resolve(rel); Files.createDirectories(link.parent); Files.createSymbolicLink(link, f); kept++
    }
    [kept, out]
}
def src = Paths.get(project.build.sourceDirectory)
def main = view(src, Paths.get(project.build.directory, 'src-view'), globs.findAll { !it.startsWith('stubs/') })
def stubs = view(Paths.get(project.basedir.path, 'stubs'), Paths.get(project.build.directory, 'stubs-view'),
                 globs.findAll { it.startsWith('stubs/') }.collect { it.substring(6) })
project.compileSourceRoots.remove(src.toString())
project.addCompileSourceRoot(Paths.get(project.build.directory, 'src-view').toString())
project.addCompileSourceRoot(Paths.get(project.build.directory, 'stubs-view').toString())
log.info("source view: " + main[0] + " files, " + main[1] + " left out; stubs: " + stubs[0] + " files, " + stubs[1] + " left out")
