/*
 * Integration tests that run the family and cycle import services, the DAOs and Main against the
 * live MariaDB database, checking both the stored rows and the report lines each service returns.
 * Before each test, the cycle rows are deleted first and then the family rows, because cycles name
 * their family by code. The tipo_formacion table is never cleared, so the lookups of formation
 * types rely on rows that already exist, such as GM. Some tests change rows with raw SQL between
 * two service calls to show how a second run reacts to existing data.
 */
package aadd.palomafp.anp;

import aadd.palomafp.anp.conexion.ConexionDB;
import aadd.palomafp.anp.dao.FamiliaProfesionalDAO;
import aadd.palomafp.anp.dao.impl.CicloFormativoDAOImpl;
import aadd.palomafp.anp.dao.impl.FamiliaProfesionalDAOImpl;
import aadd.palomafp.anp.dao.impl.TipoFormacionDAOImpl;
import aadd.palomafp.anp.exception.FormationException;
import aadd.palomafp.anp.model.CicloFormativo;
import aadd.palomafp.anp.model.FamiliaProfesional;
import aadd.palomafp.anp.service.impl.CicloFormativoServiceImpl;
import aadd.palomafp.anp.service.impl.FamiliaProfesionalServiceImpl;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Statement;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Pruebas de los trabajos del programa contra la base de datos MariaDB, con los ficheros de
 * {@code ficheros/}. Cada prueba empieza con las tablas de ciclos y familias vacías.
 */
class ImportacionTest {

    /**
     * JUnit builds a new test instance for each test method, so this DAO is not shared between
     * tests; it reads rows directly, without going through the services.
     */
    private final FamiliaProfesionalDAO familiaDAO = new FamiliaProfesionalDAOImpl();

    @BeforeEach
    void vaciarTablas() throws Exception {
        ejecutar("DELETE FROM ciclo_formativo");
        ejecutar("DELETE FROM familia_profesional");
    }

    /**
     * Opens its own connection from ConexionDB for every statement, and try-with-resources closes
     * both the statement and the connection even if the SQL fails.
     */
    private static void ejecutar(String sql) throws Exception {
        try (Connection con = ConexionDB.getConexion(); Statement st = con.createStatement()) {
            st.executeUpdate(sql);
        }
    }

    @Test
    void familiasSeInsertanYLuegoSeActualizan() throws Exception {
        FamiliaProfesionalServiceImpl servicio = new FamiliaProfesionalServiceImpl();
        List<String> informe = servicio.procesarFicheroFamilia();
        assertEquals(List.of("Se ha introducido la familia profesional: ADG - Administración y Gestión",
                "Se ha introducido la familia profesional: IFC - Informática y Comunicaciones",
                "Se ha introducido la familia profesional: ELE - Electricidad y Electrónica"), informe);
        assertEquals("Informática y Comunicaciones", familiaDAO.findById("IFC").getNombre());

        // Changes the stored IFC name so the second run has something to overwrite; the assertion
        // below only passes if the file's name replaces it.
        ejecutar("UPDATE familia_profesional SET nombre = 'Otro nombre' WHERE codigo = 'IFC'");
        informe = servicio.procesarFicheroFamilia();
        // On the second run all three codes already exist, so each of the three lines must report
        // an update and none an insert.
        assertEquals(3, informe.size());
        informe.forEach(linea -> assertTrue(linea.startsWith("Se ha actualizado la familia profesional: "), linea));
        assertEquals("Informática y Comunicaciones", familiaDAO.findById("IFC").getNombre());
    }

    @Test
    void ciclosSeInsertanUnaSolaVez() throws Exception {
        new FamiliaProfesionalServiceImpl().procesarFicheroFamilia();
        CicloFormativoServiceImpl servicio = new CicloFormativoServiceImpl();
        assertEquals(List.of("Ciclo insertado: SMR - Sistemas Microinformáticos",
                "Ciclo insertado: DAM - Multiplataforma",
                "Ciclo insertado: GAD - Gestión Administrativa",
                "Ciclo insertado: AFI - Administración y Finanzas",
                "Proceso finalizado. Se han insertado 4 ciclos formativos."), servicio.cargarCiclosDesdeXML());

        // A second load of the same XML must skip all four cycles, because they are already
        // stored.
        List<String> informe = servicio.cargarCiclosDesdeXML();
        assertEquals("Ciclo ya existente, no se inserta: SMR", informe.get(0));
        assertEquals(4, informe.stream().filter(l -> l.startsWith("Ciclo ya existente, no se inserta: ")).count());
        // Index 4 is the summary: the four skip lines fill positions 0 to 3, and the count is 0.
        assertEquals("Proceso finalizado. Se han insertado 0 ciclos formativos.", informe.get(4));
    }

    @Test
    void ciclosDeFamiliaNoGuardadaSeOmiten() throws Exception {
        new FamiliaProfesionalServiceImpl().procesarFicheroFamilia();
        // Removes family ADG after the families are loaded. GAD and AFI belong to ADG, so they
        // must be omitted while SMR and DAM are still inserted.
        ejecutar("DELETE FROM familia_profesional WHERE codigo = 'ADG'");
        List<String> informe = new CicloFormativoServiceImpl().cargarCiclosDesdeXML();
        assertTrue(informe.contains("Ciclo omitido (familia o tipo de formación no encontrados en BD): GAD"));
        assertTrue(informe.contains("Ciclo omitido (familia o tipo de formación no encontrados en BD): AFI"));
        // Two inserted lines plus two omitted lines take positions 0 to 3, so the summary sits at
        // index 4 with a count of 2.
        assertEquals("Proceso finalizado. Se han insertado 2 ciclos formativos.", informe.get(4));
        assertNull(new CicloFormativoDAOImpl().findById("GAD"));
    }

    @Test
    void mainConectaEImportaSinPropiedadesQueFalten() throws Exception {
        PrintStream original = System.out;
        ByteArrayOutputStream salida = new ByteArrayOutputStream();
        // Sends standard output to a UTF-8 buffer with autoflush, so the accented text in main's
        // output can be compared exactly.
        System.setOut(new PrintStream(salida, true, StandardCharsets.UTF_8));
        try {
            Main.main(new String[0]);
        } finally {
            // Restores the real System.out in finally, so a failure inside main does not leave
            // later tests writing into the buffer.
            System.setOut(original);
        }
        String texto = salida.toString(StandardCharsets.UTF_8);
        assertTrue(texto.startsWith("OK: ¡Conexión establecida con éxito con la base de datos!"), texto);
        assertTrue(texto.contains("Se ha introducido la familia profesional: ELE - Electricidad y Electrónica"), texto);
        assertTrue(texto.contains("Proceso finalizado. Se han insertado 4 ciclos formativos."), texto);
        assertFalse(texto.contains("Falta la propiedad:"), texto);
    }

    @Test
    void consultasPorCodigoDevuelvenLaFilaONull() throws Exception {
        CicloFormativoDAOImpl cicloDAO = new CicloFormativoDAOImpl();
        // The family IFC must be stored first, because the cycle inserted next names IFC as its
        // family.
        familiaDAO.insert(new FamiliaProfesional("IFC", "Informática"));
        cicloDAO.insert(new CicloFormativo("DAW", "Web", "Desarrollo de Aplicaciones Web", 2000, "IFC", "GS"));

        CicloFormativo ciclo = cicloDAO.findById("DAW");
        assertEquals("Desarrollo de Aplicaciones Web", ciclo.getNombre_largo());
        assertEquals(2000, ciclo.getHoras_duracion());
        assertEquals("GS", ciclo.getcodTipoFormacion());
        assertNull(cicloDAO.findById("NOEXISTE"));

        TipoFormacionDAOImpl tipoDAO = new TipoFormacionDAOImpl();
        // GM is never inserted by the tests, so this assertion depends on the formation types
        // already present in the database.
        assertNotNull(tipoDAO.findById("GM"));
        assertNull(tipoDAO.findById("NOEXISTE"));
    }

    @Test
    void familiaNoGuardadaOYaGuardada() throws Exception {
        // Updating a code that is not stored must return false rather than throw an exception.
        assertFalse(familiaDAO.update(new FamiliaProfesional("NOEXISTE", "Nada")));

        familiaDAO.insert(new FamiliaProfesional("ADG", "Administración"));
        // A second insert with an existing code must fail with a FormationException whose message
        // names that code.
        FormationException e = assertThrows(FormationException.class,
                () -> familiaDAO.insert(new FamiliaProfesional("ADG", "Otra")));
        assertTrue(e.getMessage().contains("ADG"), e.getMessage());
    }
}
