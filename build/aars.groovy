// Maven puts no AAR on a class path: unpack each AAR's classes.jar, manifest and res/ under ${out}/aar/,
// then hand Maven the classes.jar as a plain jar, so that kotlinc, javac and surefire all see it.
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def aarDir = new File(project.build.directory, 'aar')
def packages = []
def resDirs = []
project.artifacts.findAll { it.type == 'aar' || it.file?.name?.endsWith('.aar') }.each { a ->
    def dir = new File(aarDir, "${a.groupId}-${a.artifactId}-${a.version}")
    if (!new File(dir, '.done').exists()) {
        dir.mkdirs()
        ant.unzip(src: a.file, dest: dir, overwrite: true)
        new File(dir, '.done').text = a.file.path
    }
    def jar = new File(dir, 'classes.jar')
    if (!jar.exists()) { ant.jar(destfile: jar, whenmanifestonly: 'create') }
    def handler = new DefaultArtifactHandler('jar')
    handler.addedToClasspath = true
    a.artifactHandler = handler
    a.file = jar
    def manifest = new File(dir, 'AndroidManifest.xml')
    def res = new File(dir, 'res')
    if (manifest.exists() && res.exists() && res.list().length > 0) {
        packages << (manifest.text =~ /package="([^"]+)"/)[0][1]
        resDirs << dir.path
    }
}
// Two stand-in SDKs whose R ids the app's code reads (com.inmobi.ads.R.id.icon, com.smaato.soma.R.id.progress_bar):
// their R classes are made with the app's ids.
packages += ['com.inmobi.ads', 'com.smaato.soma']
project.properties['aar.packages'] = packages.unique().join(':')
project.properties['aar.dirs'] = resDirs.join(File.pathSeparator)
