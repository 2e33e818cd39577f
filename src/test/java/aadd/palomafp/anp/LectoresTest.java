/*
 * Unit tests for the XML cycle reader and the JSON family reader, which read files written into a
 * temporary folder. Small helpers build the XML text, so each test can change the padding, the
 * hours value or a single tag.
 */
package aadd.palomafp.anp;

import aadd.palomafp.anp.exception.FormationException;
import aadd.palomafp.anp.fichero.CicloFormativoXMLReader;
import aadd.palomafp.anp.fichero.FamiliasProJSON;
import aadd.palomafp.anp.model.CicloFormativo;
import aadd.palomafp.anp.model.FamiliaProfesional;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Pruebas de los lectores de ficheros de entrada, con ficheros escritos en una carpeta temporal.
 */
class LectoresTest {

    /**
     * JUnit injects a fresh temporary folder for each test and deletes it afterwards.
     */
    @TempDir
    Path carpeta;

    private final CicloFormativoXMLReader lectorXML = new CicloFormativoXMLReader();

    /**
     * Writes the content as UTF-8 and returns the file's path as a string, which is the form both
     * readers take.
     */
    private String escribir(String nombre, String contenido) throws IOException {
        return Files.writeString(carpeta.resolve(nombre), contenido, StandardCharsets.UTF_8).toString();
    }

    /**
     * Pads the code with spaces inside cod_cf, so the tests only pass if the reader trims it. The
     * hours are inserted as given, so a caller can pass padded or non-numeric text.
     */
    private static String ciclo(String codigo, String horas) {
        return "<ciclo><cod_cf> " + codigo + " </cod_cf><nomb_corto>Corto</nomb_corto>"
                + "<nombrelargo>Largo</nombrelargo><num_horas_duracion>" + horas + "</num_horas_duracion>"
                + "<codigo_familia>IFC</codigo_familia><codigo_tipoestudio>GS</codigo_tipoestudio></ciclo>";
    }

    private static String xml(String ciclos) {
        return "<centro><ciclos_formativos>" + ciclos + "</ciclos_formativos></centro>";
    }

    @Test
    void xmlConVariosCiclosOConUnoSolo() throws Exception {
        // The hours value " 2000 " carries spaces and must still parse to 2000.
        List<CicloFormativo> ciclos = lectorXML.leer(escribir("varios.xml",
                xml(ciclo("DAM", " 2000 ") + ciclo("DAW", "1400") + ciclo("ASIR", "2000"))));
        assertEquals(List.of("DAM", "DAW", "ASIR"), ciclos.stream().map(CicloFormativo::getCodigo).toList());
        assertEquals(2000, ciclos.get(0).getHoras_duracion());
        assertEquals(1400, ciclos.get(1).getHoras_duracion());
        assertEquals("IFC", ciclos.get(2).getCodigo_familia());

        // A document with a single cycle must still give a list of size 1.
        List<CicloFormativo> uno = lectorXML.leer(escribir("uno.xml", xml(ciclo("SMR", "2000"))));
        assertEquals(1, uno.size());
        assertEquals("SMR", uno.get(0).getCodigo());

        // Here ciclos_formativos is the root element itself, with no centro around it, and the
        // cycles must still be found.
        List<CicloFormativo> raiz = lectorXML.leer(escribir("raiz.xml",
                "<ciclos_formativos>" + ciclo("DAW", "1400") + ciclo("ASIR", "2000") + "</ciclos_formativos>"));
        assertEquals(List.of("DAW", "ASIR"), raiz.stream().map(CicloFormativo::getCodigo).toList());
    }

    @Test
    void xmlConContenidoNoValido() throws Exception {
        // The bad hours value "mil" is on the second cycle, so the error message must name that
        // cycle, DAW.
        FormationException horas = assertThrows(FormationException.class,
                () -> lectorXML.leer(escribir("horas.xml", xml(ciclo("DAM", "2000") + ciclo("DAW", "mil")))));
        assertTrue(horas.getMessage().contains("DAW"), horas.getMessage());

        // Removing the nomb_corto tag must produce an error that names the missing tag.
        FormationException etiqueta = assertThrows(FormationException.class, () -> lectorXML.leer(
                escribir("etiqueta.xml", xml(ciclo("DAM", "2000").replace("<nomb_corto>Corto</nomb_corto>", "")))));
        assertTrue(etiqueta.getMessage().contains("nomb_corto"), etiqueta.getMessage());

        // Cycles placed under cursos instead of ciclos_formativos must produce the exact not-found
        // message.
        FormationException sinCiclos = assertThrows(FormationException.class,
                () -> lectorXML.leer(escribir("otro.xml", "<centro><cursos>" + ciclo("DAM", "2000") + "</cursos></centro>")));
        assertEquals("No se encontraron ciclos formativos", sinCiclos.getMessage());
    }

    @Test
    void xmlInexistente() {
        // A file that does not exist must come back as a FormationException that wraps the
        // IOException as its cause.
        FormationException e = assertThrows(FormationException.class,
                () -> lectorXML.leer(carpeta.resolve("no.xml").toString()));
        assertInstanceOf(IOException.class, e.getCause());
    }

    @Test
    void jsonPorBloques() throws Exception {
        // The name contains a colon, which must stay part of the value, and the second block has
        // no nombre key at all.
        List<FamiliaProfesional> familias = new FamiliasProJSON().leer(escribir("familias.json", """
                [
                  {
                    "codigo": "HOT",
                    "nombre": "Hostelería: cocina y restauración"
                  },
                  {
                    "codigo": "ADG"
                  }
                ]
                """));
        assertEquals(2, familias.size());
        assertEquals("HOT", familias.get(0).getCodigo());
        assertEquals("Hostelería: cocina y restauración", familias.get(0).getNombre());
        assertEquals("ADG", familias.get(1).getCodigo());
        // A missing nombre key gives a null name rather than an error.
        assertNull(familias.get(1).getNombre());

        assertThrows(FormationException.class, () -> new FamiliasProJSON().leer(carpeta.resolve("no.json").toString()));
    }
}
