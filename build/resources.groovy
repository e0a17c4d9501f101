// 1. The sources that compile: src/main/java less the pom's src.excludes (less -Dtry), into ${out}/src-main.
// 2. Debian's aapt2 compiles src/main/res and each AAR's res, and links them against framework-res.apk into
//    ${out}/app-res.apk with the R classes of the app and of each library.
def base = project.basedir
def out = new File(project.build.directory)
def tries = (session.userProperties['try'] ?: System.getProperty('try') ?: '').split(',')*.trim().findAll { it }
def excludes = (project.properties['src.excludes'] ?: '').readLines()*.trim().findAll { it && !it.startsWith('#') }
def src = new File(base, 'src/main/java')
def dest = new File(out, 'src-main')
ant.delete(dir: dest, quiet: true)
dest.mkdirs()
src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = src.toPath().relativize(f.toPath()).toString().replace('\\', '/')
    def excluded = excludes.any { rel == it || (it.endsWith('/') && rel.startsWith(it)) }
    if (excluded && tries.any { rel == it || rel.startsWith(it.endsWith('/') ? it : it + '/') }) excluded = false
    if (!excluded) {
        def t = new File(dest, rel)
        t.parentFile.mkdirs()
        java.nio.file.Files.copy(f.toPath(), t.toPath())
    }
}

def run = { List cmd ->
    def p = cmd.collect { it.toString() }.execute()
    def err = new StringBuffer(), so = new StringBuffer()
    p.consumeProcessOutput(so, err)
    if (p.waitFor() != 0) throw new RuntimeException("${cmd.take(3).join(' ')} failed:\n$so\n$err")
}
def framework = project.properties['framework.res']
def flats = []
(project.properties['aar.dirs'] ?: '').split(File.pathSeparator).findAll { it }.each { d ->
    def flata = new File(d, 'res.flata')
    if (!flata.exists()) {
        def filtered = new File(d, 'res-api29')
        ant.delete(dir: filtered, quiet: true)
        new File(d, 'res').eachDir { dir ->
            def m = dir.name =~ /-v(\d+)$/
            if (!(m.find() && (m.group(1) as int) > 29)) ant.copy(todir: new File(filtered, dir.name)) { fileset(dir: dir) }
        }
        run(['aapt2', 'compile', '--dir', filtered, '-o', flata])
    }
    flats << flata
}
def appFlata = new File(out, 'app-res.flata')
run(['aapt2', 'compile', '--dir', new File(base, 'src/main/res'), '-o', appFlata])
def rDir = new File(out, 'generated-sources/r')
ant.delete(dir: rDir, quiet: true)
rDir.mkdirs()
def cmd = ['aapt2', 'link', '-o', new File(out, 'app-res.apk'), '-I', framework,
           '--manifest', new File(base, 'src/main/AndroidManifest.xml'), '--java', rDir, '--auto-add-overlay',
           '--stable-ids', new File(base, 'build/stable-ids.txt')]
if (new File(base, 'src/main/assets').exists()) cmd += ['-A', new File(base, 'src/main/assets')]
def pkgs = project.properties['aar.packages']
if (pkgs) cmd += ['--extra-packages', pkgs]
flats.each { cmd += ['-R', it] }
cmd += ['-R', appFlata]
run(cmd)
