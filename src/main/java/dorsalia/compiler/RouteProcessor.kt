/*
 * Annotation processor that gathers classes marked @DorsaLiaUri and @DorsaLiaService, checks their
 * paths and emits one Java class whose static init method registers every route through
 * DorsaLiaInitHelper. init must run first: it sets up the printer, the filer and the module name
 * that process later reads. process collects the annotated elements, passes them to
 * addUriRegistrations and then addServiceRegistrations, and writes the result with JavaPoet. Both
 * registration methods share the global routeMap through registerRoute, so a route claimed by
 * either annotation blocks the same route in the other. The generated class name joins the module
 * name and its MD5, so each module gets its own class.
 */
package dorsalia.compiler

import com.google.auto.service.AutoService
import com.jd.jm.router.annotation.DorsaLiaService
import com.jd.jm.router.annotation.DorsaLiaUri
import com.squareup.javapoet.ClassName
import com.squareup.javapoet.CodeBlock
import com.squareup.javapoet.JavaFile
import com.squareup.javapoet.MethodSpec
import com.squareup.javapoet.TypeSpec
import javax.annotation.processing.AbstractProcessor
import javax.annotation.processing.Filer
import javax.annotation.processing.ProcessingEnvironment
import javax.annotation.processing.Processor
import javax.annotation.processing.RoundEnvironment
import javax.annotation.processing.SupportedSourceVersion
import javax.lang.model.SourceVersion
import javax.lang.model.element.Element
import javax.lang.model.element.Modifier
import javax.lang.model.element.TypeElement
import javax.lang.model.type.MirroredTypesException
import javax.lang.model.type.TypeMirror

@SupportedSourceVersion(SourceVersion.RELEASE_8)
@AutoService(Processor::class)
class RouteProcessor : AbstractProcessor() {

    /**
     * Names of the runtime helper and model classes that the generated code refers to, plus the
     * processor option key.
     */
    companion object {
        const val routerPackage = "com.jd.jm.router"

        const val helperName = "DorsaLiaInitHelper"

        const val modelPackage = "com.jd.jm.router.model"

        const val metaName = "RouteMeta"

        /**
         * Read from processingEnv.options in init; javac takes it as -ADORSALIA_MODULE_NAME=value.
         */
        const val moduleOptionKey = "DORSALIA_MODULE_NAME"
    }

    /**
     * All info and error output of this processor goes through this wrapper around the Messager.
     */
    private lateinit var printer: CardFragment
    private lateinit var filer: Filer
    private var moduleName: String? = null
    /**
     * Passed as a $T argument, so JavaPoet emits an import for the class instead of a literal
     * name.
     */
    private val routeHelperClass = ClassName.get(
        routerPackage, helperName
    )
    private val metaClass = ClassName.get(
        modelPackage, metaName
    )

    /**
     * Each mirror adds ",<type>.class", with a leading comma because the block follows the
     * singleton argument in addRouterService. For example, interfaces a.A and b.B give
     * ",a.A.class,b.B.class". A null or empty list gives an empty block, so the argument list ends
     * at singleton.
     */
    private fun buildInterfaceList(interfaces: List<TypeMirror>?): CodeBlock {
        val builder: CodeBlock.Builder = CodeBlock.builder()
        if (interfaces == null || interfaces.isEmpty()) {
            return builder.build()
        }
        val suffix = ".class"
        for (mirror in interfaces) {
            val interfaceName = typeMirrorToString(mirror)
            builder.add(",$interfaceName$suffix")
        }
        return builder.build()
    }

    private fun typeMirrorToString(mirror: TypeMirror?): String {
        return mirror?.toString() ?: ""
    }

    private fun resolveInterfaces(service: DorsaLiaService): List<TypeMirror>? {
        // Reading class values during annotation processing throws MirroredTypesException,
        // which carries the type mirrors of the referenced classes.
        return try {
            service.interfaces
            // If reading does not throw, null is returned and buildInterfaceList emits no
            // interface arguments.
            null
        } catch (e: MirroredTypesException) {
            e.getTypeMirrors() as List<TypeMirror>
        }
    }

    /**
     * For each element, this validates the path and reserves the route. A free route adds a
     * statement such as DorsaLiaInitHelper.addRouterService(new
     * RouteMeta("app","home","/detail",x.Svc.class,true,a.A.class)). A taken route is reported
     * with printer.error and emits nothing.
     */
    private fun addServiceRegistrations(elements: Set<Element>, initMethod: MethodSpec.Builder) {
        if (elements.isEmpty()) {
            return
        }
        printer.info(" Found @DorsaLiaService, size is ${elements.size}")
        for (element in elements) {
            val service = element.getAnnotation(DorsaLiaService::class.java)
            // The cast assumes the annotation sits on a type. Any other element fails here, and
            // process rethrows that failure as IllegalStateException.
            val className = ClassName.get(element as TypeElement?)
            printer.info("route:className:$className[scheme:${service.scheme} host:${service.host} path:${service.path}]")
            // A failed check throws IllegalStateException, which process catches and replaces with
            // its generic message.
            check(service.path.isNotEmpty()) { "@DorsaLiaService path can not be empty" }
            check(service.path.startsWith("/")) { "@DorsaLiaService path must start with '/'" }
            val scheme = service.scheme
            val host = service.host
            val path = service.path
            val clsName = className.reflectionName()
            // The key lowercases scheme and host, but the path stays case-sensitive. So
            // "App"/"Home" collides with "app"/"home" at "/a", but "/a" and "/A" are separate
            // routes.
            val duplicateCls = registerRoute(scheme, host, path, clsName)
            if (duplicateCls == null || duplicateCls.isEmpty()) {
                val serviceInterfaces = resolveInterfaces(service)
                // The first $L prints singleton as a true/false literal, and the second appends
                // the interface block.
                initMethod.addStatement(
                    "\$T.addRouterService(new \$T(\$S,\$S,\$S,\$T.class,\$L\$L))",
                    routeHelperClass,
                    metaClass, service.scheme, service.host, service.path, className, service.singleton,
                    buildInterfaceList(serviceInterfaces)
                )
            } else {
                printer.error("duplicate uri[scheme:${service.scheme} host:${service.host} path:${service.path}] " +
                        "found in class:${className.reflectionName()}  $duplicateCls")
            }
        }
    }

    /**
     * Same flow as addServiceRegistrations, but the generated RouteMeta gets only scheme, host,
     * path and class.
     */
    private fun addUriRegistrations(elements: Set<Element>, initMethod: MethodSpec.Builder) {
        if (elements.isEmpty()) {
            return
        }
        printer.info(" Found @DorsaLiaUri, size is ${elements.size}")
        for (element in elements) {
            val uri = element.getAnnotation(DorsaLiaUri::class.java)
            val className = ClassName.get(element as TypeElement?)
            printer.info("route:className:$className[scheme:${uri.scheme} host:${uri.host} path:${uri.path}]")
            check(uri.path.isNotEmpty()) { "@DorsaLiaUri path can not be empty" }
            check(uri.path.startsWith("/")) { "@DorsaLiaUri path must start with '/'" }
            val scheme = uri.scheme
            val host = uri.host
            val path = uri.path
            val clsName = className.reflectionName()
            val duplicateCls = registerRoute(scheme, host, path, clsName)
            if (duplicateCls == null || duplicateCls.isEmpty()) {
                initMethod.addStatement(
                    "\$T.addRouterUri(new \$T(\$S,\$S,\$S,\$T.class))",
                    routeHelperClass,
                    metaClass, uri.scheme, uri.host, uri.path, className
                )
            } else {
                printer.error("duplicate uri[scheme:${uri.scheme} host:${uri.host} path:${uri.path}] " +
                        "found in class:${className.reflectionName()}  $duplicateCls")
            }
        }
    }

    override fun getSupportedAnnotationTypes(): MutableSet<String> {
        val hashSet: MutableSet<String> = HashSet()
        hashSet.add(DorsaLiaUri::class.java.name)
        hashSet.add(DorsaLiaService::class.java.name)
        return hashSet
    }

    /**
     * Must run before process, which relies on printer, filer and moduleName.
     */
    override fun init(processingEnv: ProcessingEnvironment) {
        super.init(processingEnv)
        printer = CardFragment(processingEnv.messager)
        filer = processingEnv.getFiler()
        val options = processingEnv.options
        // moduleName stays null when the option is missing; the class name then contains "null"
        // and the MD5 of an empty string.
        if (!options.isEmpty()) {
            // This yields null when the key is absent, even if other options are present.
            moduleName = options[moduleOptionKey]
        }
    }

    /**
     * Returns false when there is nothing to handle. It returns true only after the class is
     * written.
     */
    override fun process(annotations: Set<TypeElement?>?, roundEnv: RoundEnvironment): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        if (annotations == null || annotations.isEmpty()) {
            return false
        }
        printer.info("start process @DorsaLiaUri and @DorsaLiaService")
        val uriElements = roundEnv.getElementsAnnotatedWith(DorsaLiaUri::class.java)
        printer.info("uriElements cost ${System.currentTimeMillis() - currentTimeMillis}")
        val serviceElements = roundEnv.getElementsAnnotatedWith(DorsaLiaService::class.java)
        if ((uriElements == null || uriElements.size <= 0) && (serviceElements == null || serviceElements.size <= 0)) {
            printer.info("can not find @DorsaLiaUri and @DorsaLiaService")
            return false
        }
        try {
            // Statements are appended in call order, so all URI registrations precede service
            // registrations in the generated method.
            val initMethod = MethodSpec.methodBuilder("init")
                .addModifiers(Modifier.PUBLIC, Modifier.STATIC)
                .returns(Void.TYPE)
            addUriRegistrations(uriElements, initMethod)
            addServiceRegistrations(serviceElements, initMethod)
            // Module "app-home" gives "app-home_" followed by its MD5 in hex. That hex can be
            // shorter than 32 characters, because BigInteger drops leading zeros.
            val suffix = "$moduleName${"_"}${md5(moduleName)}"
            // Replacing hyphens keeps the name a legal Java identifier, for example
            // "DorsaLiaInit_app_home_<hex>".
            val clzName = "DorsaLiaInit_$suffix".replace("-","_")
            val initClass = TypeSpec.classBuilder(clzName)
                .addModifiers(Modifier.PUBLIC, Modifier.FINAL)
                .addMethod(initMethod.build())
                .build()

            val targetPackage = "com.jd.jm.router.gen"
            val javaFile = JavaFile.builder(targetPackage, initClass).build()
            // Creating the same file twice through one Filer throws, and that exception is turned
            // into IllegalStateException below.
            javaFile.writeTo(filer)

        } catch (e: Exception) {
            // Every failure in this block, including path checks and the element cast, ends
            // compilation with the same message after the original stack trace is printed.
            e.printStackTrace()
            throw IllegalStateException("parse @JdRouteService or @JdRouteUri failed!!")

        }
        // Logs the total time since process started.
        printer.info("start1 cost ${System.currentTimeMillis() - currentTimeMillis}")
        return true
    }

}
