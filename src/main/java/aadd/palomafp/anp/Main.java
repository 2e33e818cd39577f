/*
 * Runs three independent steps in order: it opens a database connection only to report whether
 * connecting works, then prints the report returned by the family service, and finally prints the
 * report the cycle service builds from XML. A failed connection test is printed and does not stop
 * the later steps. An error in the cycle step is caught and printed, while nothing the family step
 * throws is caught here.
 */
package aadd.palomafp.anp;

import aadd.palomafp.anp.conexion.ConexionDB;
import aadd.palomafp.anp.exception.FormationException;
import aadd.palomafp.anp.service.CicloFormativoService;
import aadd.palomafp.anp.service.impl.CicloFormativoServiceImpl;
import aadd.palomafp.anp.service.impl.FamiliaProfesionalServiceImpl;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Clase principal para pruebas.
 * Realiza la conexión a la base de datos, carga las familias desde fichero
 * y muestra un informe por consola.
 */
public class Main {

    /**
     * Método principal del programa.
     *
     * @param args argumentos de la línea de comandos (no utilizados)
     */
    public static void main(String[] args) throws FormationException {
        //Establecemos la conexión
        try (Connection con = ConexionDB.getConexion()) {
            // The connection is only checked and then closed by the try-with-resources, and no
            // later step reuses it.
            if (con != null && !con.isClosed()) {
                System.out.println("OK: ¡Conexión establecida con éxito con la base de datos!");
            }
        } catch (SQLException e) {
            System.err.println("ERROR: No se pudo establecer la conexión.");
            e.printStackTrace();
        }
        //Realizamos la carga desde fichero
        FamiliaProfesionalServiceImpl service = new FamiliaProfesionalServiceImpl();
        List<String> informe = service.procesarFicheroFamilia();

        // Mostramos el informe por consola
        informe.forEach(System.out::println);
        // Carga de ciclos formativos desde el fichero XML
        try {
            CicloFormativoService servicioCiclo = new CicloFormativoServiceImpl();
            List<String> informeCiclos = servicioCiclo.cargarCiclosDesdeXML();
            informeCiclos.forEach(System.out::println);
        } catch (FormationException e) {
            System.err.println("Error durante la ejecución: " + e.getMessage());
            e.printStackTrace();
        }
    }

}
