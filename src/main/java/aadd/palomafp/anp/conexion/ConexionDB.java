/*
 * Builds a new JDBC connection on every call from the keys db.driver, db.url, db.user and
 * db.password read through ConfigConexion. Callers own the returned connection and must close it,
 * as the DAO classes do with try-with-resources.
 */
package aadd.palomafp.anp.conexion;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Clase responsable de gestionar la conexión con la base de datos.
 * Carga la configuración desde el fichero {@code config.properties}
 */
public class ConexionDB {

    /**
     * Devuelve una conexión activa a la base de datos.
     * La conexión se obtiene utilizando los parámetros definidos en el fichero de configuración.
     *
     * @return una conexión activa a la base de datos
     * @throws SQLException si ocurre un error al conectar o no se encuentra el driver
     */
    public static Connection getConexion() throws SQLException {
        // A missing driver class is rethrown as SQLException so callers handle a single exception
        // type, while connection failures from DriverManager propagate unchanged.
        try {
            // Carga dinámica del controlador configurado
            Class.forName(ConfigConexion.get("db.driver"));

            // Devuelve una conexión con los parámetros leídos de config.properties
            return DriverManager.getConnection(
                    ConfigConexion.get("db.url"),
                    ConfigConexion.get("db.user"),
                    ConfigConexion.get("db.password")
            );

        } catch (ClassNotFoundException e) {
            // Si no se encuentra el driver, se lanza una SQLException propia
            throw new SQLException("No se ha encontrado el driver de la base de datos", e);
        }
    }
}
