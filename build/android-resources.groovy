// AARs: classes -> target/(test-)classes; res normalised for Debian's aapt 1; aapt -> R.java + resources.ap_;
// library R classes cut down to each AAR's R.txt; Robolectric's com/android/tools/test_config.properties.
import java.util.zip.ZipFile
def unzip = { File zip, File dest, Closure keep ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().findAll { !it.directory && keep(it.name) }.each { e ->
            def f = new File(dest, e.name); f.parentFile.mkdirs()
            f.withOutputStream { o -> o << z.getInputStream(e) }
        }
    }
}
def build = new File(project.build.directory)
def main = new File(project.basedir, 'src/main')
def gen = new File(build, 'generated-sources/r')
def apk = new File(build, 'resources.ap_')
def writeTestConfig = {   // Robolectric's build-system API
    def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
    cfg.parentFile.mkdirs()
    cfg.text = ['android_merged_manifest=' + new File(main, 'AndroidManifest.xml').path,
                'android_merged_assets=' + new File(main, 'assets').path,
                'android_resource_apk=' + apk.path,
                'android_custom_package=' + project.properties['android.package']].join('\n') + '\n'
}
// Nothing to redo when the libraries, the resources, the manifest and the assets are as at the last run
def fingerprint = new StringBuilder()
project.artifacts.findAll { it.type == 'aar' }.each { fingerprint << it.id << it.scope << it.file.length() << '\n' }
[new File(main, 'res'), new File(main, 'assets'), new File(main, 'AndroidManifest.xml'), new File(project.basedir, 'build')].findAll { it.exists() }.each { root ->
    def add = { File f -> fingerprint << f.path << f.length() << f.lastModified() << '\n' }
    if (root.isFile()) add(root) else root.eachFileRecurse { if (it.isFile()) add(it) }
}
def stamp = new File(build, 'android-resources.stamp')
def hash = java.security.MessageDigest.getInstance('SHA-256').digest(fingerprint.toString().bytes).encodeHex().toString()
if (stamp.isFile() && stamp.text == hash && apk.isFile() && gen.isDirectory()
        && new File(project.build.outputDirectory, 'androidx/appcompat/app/AppCompatActivity.class').isFile()) {
    project.addCompileSourceRoot(gen.path)
    writeTestConfig()
    log.info('aapt: resources and libraries unchanged, R and ' + apk.name + ' kept')
    return
}
stamp.delete()
def aarDir = new File(build, 'aar'); aarDir.deleteDir()
// A library class that stubs/ stands in for (Play services' device-bound classes): its class files, nested ones
// included, are not unpacked, so the only copy in target/classes is the stand-in's, whatever the order of the steps
def standIn = { String n -> def m = n =~ '^([^$]+?)([$][^/]*)?[.]class$'; m.matches() && new File(project.basedir, 'stubs/' + m.group(1) + '.java').isFile() }
def resDirs = [], libs = [:], nAar = 0
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    nAar++
    def dir = new File(aarDir, a.groupId + '.' + a.artifactId)
    unzip(a.file, dir) { true }
    def classesOut = new File(a.scope == 'test' ? project.build.testOutputDirectory : project.build.outputDirectory)
    def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.toList() ?: [])
    jars.findAll { it.name.endsWith('.jar') && it.isFile() }.each { j ->
        unzip(j, classesOut) { n -> !(n ==~ /META-INF\/(MANIFEST\.MF|versions\/.*|.*\.(SF|RSA|DSA))|module-info\.class/) && !standIn(n) }
    }
    if (a.scope == 'test') return
    def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    def rtxt = new File(dir, 'R.txt')
    if (rtxt.isFile() && rtxt.length() > 0) libs.computeIfAbsent(pkg) { [] } << rtxt
    def res = new File(dir, 'res')
    if (res.list()) resDirs << res
}
// --- aapt2-era library resources -> something aapt 1 (Debian aapt 10, API 29 framework) accepts ---
def xmls = { List dirs -> dirs.collectMany { d -> d.listFiles().findAll { it.directory }.collectMany { it.listFiles().findAll { it.name.endsWith('.xml') } } } }
resDirs.each { r -> r.listFiles().findAll { it.name ==~ /.*-v(3\d|[4-9]\d)(-.*)?/ }.each { it.deleteDir() } } // API 30+ only
def macros = [:]
xmls(resDirs).findAll { it.parentFile.name.startsWith('values') }.each { f ->
    (f.getText('UTF-8') =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() }
}
def seenAttrs = [] as Set
xmls(resDirs).each { f ->
    def s = f.getText('UTF-8'), t = s
    if (f.parentFile.name.startsWith('values')) {
        t = t.replaceAll(/\s*<macro name="[^"]+">[^<]*<\/macro>/, '')                      // <macro> (material >= 1.6)
             .replaceAll(/<id name=/, '<item type="id" name=')                               // <id name=".."/>
             .replaceAll(/<attr format="[^"]*" name="android:/, '<attr name="android:')     // re-declared framework attr
             .replaceAll(/<dimen name="([^"]+)">([^<]*%)<\/dimen>/, '<item name="$1" type="dimen">$2</item>')
             .replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>') // API 31 attr
        if (f.parentFile.name == 'values') {  // an attr defined by two libraries (support + androidx): the first -S keeps it
            def attrRe = /(?s)<attr\b([^>]*?)(\/>|>(.*?)<\/attr>)/
            def dedupe = { String xml, String replacement ->   // top level, a bare <attr name=".."/> defines it too
                xml.replaceAll(attrRe) { all, attrs, end, body ->
                    def n = (attrs =~ /\bname="([^"]+)"/)[0][1]
                    if (n.startsWith('android:') || !(attrs.contains('format=') || body?.trim() || !replacement)) return all
                    seenAttrs.add(n) ? all : replacement.replace('NAME', n) } }
            t = t.replaceAll(/(?s)(<declare-styleable\b.*?<\/declare-styleable>)|<attr\b[^>]*?(?:\/>|>.*?<\/attr>)/) { m ->
                m[1] ? dedupe(m[1], '<attr name="NAME"/>') : dedupe(m[0], '') }   // a second top-level definition goes
        }
    } else {
        t = t.replace('"@id/', '"@+id/')                                                     // forward id references
    }
    t = t.replaceAll(/@macro\/([A-Za-z0-9_]+)/) { all, n -> macros[n] }
    if (t != s) f.setText(t, 'UTF-8')
}
// --- aapt: full R for the app's own packages, R.txt of every symbol ---
gen.deleteDir(); gen.mkdirs()
def symbols = new File(build, 'r-symbols'); symbols.deleteDir(); symbols.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', new File(main, 'AndroidManifest.xml').path,
           '-S', new File(main, 'res').path] + resDirs.collectMany { ['-S', it.path] } +
          ['-I', project.properties['android.framework.apk'], '-J', gen.path, '-F', apk.path,
           '--output-text-symbols', symbols.path, '--extra-packages', project.properties['android.extraPackages']]
if (new File(main, 'assets').isDirectory()) cmd += ['-A', new File(main, 'assets').path]
def p = cmd.execute(); def out = new StringBuffer(); p.consumeProcessOutput(out, out)
if (p.waitFor() != 0) throw new RuntimeException('aapt failed:\n' + out + '\ncommand: ' + cmd.join(' '))
new File(build, 'aapt-command.txt').text = cmd.join(' ') + '\n'
// --- library R classes: only the symbols each AAR's R.txt names, with the ids aapt gave them ---
def ids = [:]
new File(symbols, 'R.txt').eachLine { l -> def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/; if (m) ids[m[0][2] + '/' + m[0][3]] = [m[0][1], m[0][4]] }
libs.each { pkg, files ->
    def byType = new TreeMap()
    files.each { f -> f.eachLine { l ->
        def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) /
        if (m && ids[m[0][2] + '/' + m[0][3]]) byType.computeIfAbsent(m[0][2]) { new TreeMap() }[m[0][3]] = ids[m[0][2] + '/' + m[0][3]]
    } }
    def sb = new StringBuilder("/* generated from the AAR's R.txt */\npackage ${pkg};\n\npublic final class R {\n")
    byType.each { type, fields ->
        sb << "  public static final class ${type} {\n"
        fields.each { name, v -> sb << "    public static final ${v[0]} ${name} = ${v[0] == 'int' ? v[1] : 'new int[]' + v[1]};\n" }
        sb << "  }\n"
    }
    sb << "}\n"
    def dest = new File(gen, pkg.replace('.', '/') + '/R.java'); dest.parentFile.mkdirs(); dest.text = sb.toString()
}
project.addCompileSourceRoot(gen.path)
log.info('aapt: ' + nAar + ' AARs, ' + resDirs.size() + ' with res, ' + libs.size() + ' library R packages -> ' + apk)
writeTestConfig()
stamp.text = hash
