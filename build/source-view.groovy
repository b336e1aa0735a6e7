// Source view: target/src-view = src/main/java minus the globs in build-excludes.txt, as symlinks.
// javac AND kotlinc compile only this view (plus stubs/, the stand-ins for outside code).
import java.nio.file.*
def src = Paths.get(project.build.sourceDirectory)
def view = Paths.get(project.build.directory, 'src-view')
def globs = new File(project.basedir, 'build-excludes.txt').readLines()*.trim().findAll { it && !it.startsWith('#') }
def excluded = globs.collect { FileSystems.default.getPathMatcher('glob:' + it) }
view.toFile().deleteDir()
int kept = 0, out = 0
Files.walk(src).filter { Files.isRegularFile(it) }.each { f ->
    def rel = src.relativize(f)
    if (excluded.any { it.matches(rel) }) { out++; return }
    def link = view.resolve(rel); Files.createDirectories(link.parent); Files.createSymbolicLink(link, f); kept++
}
project.compileSourceRoots.remove(src.toString())
project.addCompileSourceRoot(view.toString())
def stubs = new File(project.basedir, 'stubs')
if (stubs.isDirectory()) project.addCompileSourceRoot(stubs.path)
log.info("source view: " + kept + " files, " + out + " left out by build-excludes.txt")
