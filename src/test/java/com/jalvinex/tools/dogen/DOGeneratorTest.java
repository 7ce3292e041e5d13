/*
 * Runs DOGenerator on three example descriptors from the test resources, all writing into one
 * temporary folder. It then checks the set of Java files written and compiles them with the system
 * Java compiler against the test's class path. A compiler exit code of 0 means every generated
 * source compiled.
 */
package com.jalvinex.tools.dogen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the generator on an application, a data object and a data list descriptor (the examples
 * in src/test/resources/dogen, with the shipped DTDs) and compiles what it writes.
 */
public class DOGeneratorTest {
    @Rule
    public TemporaryFolder mTemp = new TemporaryFolder();

    @Test
    public void generatesCompilableClassesFromEachKindOfDescriptor() throws Exception {
        File out = mTemp.newFolder("generated");
        // The DTD folder is resolved from the class path, and new File on the URI only works if
        // the resources are on disk rather than packed in a jar.
        File dtdDir = new File(getClass().getResource("/com/jalvinex/tools/dogen/dtd").toURI());
        for (String descriptor : new String[] {"recipe-application", "recipe-do", "recipe-list"}) {
            File file = new File(getClass().getResource("/dogen/" + descriptor + ".xml").toURI());
            new DOGenerator(file, out, dtdDir).generate(true);
        }

        List<String> sources;
        try (Stream<java.nio.file.Path> files = Files.walk(out.toPath())) {
            // Paths are made relative to the output folder and sorted, so the listing below is
            // stable.
            sources = files.filter(p -> p.toString().endsWith(".java")).map(p -> out.toPath().relativize(p).toString())
                    .sorted().collect(Collectors.toList());
        }
        assertEquals("[com/example/recipe/RecipeDO.java, com/example/recipe/RecipeList.java, "
                + "com/example/recipe/RecipeListAlias.java, com/example/recipe/RecipeListFilter.java, "
                + "com/example/recipe/RecipeRow.java, com/jalvinex/sf/server/types/RecipeApplication.java, "
                + "com/jalvinex/sf/server/types/RecipeKey.java, com/jalvinex/sf/server/types/RecipeType.java]",
                sources.toString().replace(File.separatorChar, '/'));
        String application = new String(Files.readAllBytes(
                new File(out, "com/jalvinex/sf/server/types/RecipeApplication.java").toPath()));
        assertTrue(application.contains("return new FolderPath(projectPath, \"recipes\");"));

        List<String> args = new ArrayList<String>();
        // -proc:none keeps annotation processors found on the class path from running during the
        // compile.
        args.add("-proc:none");
        args.add("-nowarn");
        args.add("-d");
        args.add(mTemp.newFolder("classes").getPath());
        args.add("-cp");
        args.add(System.getProperty("java.class.path"));
        for (String source : sources) {
            args.add(new File(out, source).getPath());
        }
        // This returns null on a runtime without a compiler, so the test needs a JDK. The null
        // streams passed to run mean the standard ones.
        JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
        assertEquals("generated classes compile", 0, compiler.run(null, null, null, args.toArray(new String[0])));
    }
}
