/*
 * Holds the key-value settings read once from ficheros/config.properties when the class is first
 * used, and hands them out by key. The DAO classes read both the connection parameters and their
 * SQL statements through it.
 */
package aadd.palomafp.anp.conexion;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Clase utilitaria que carga y gestiona los parámetros de configuración
 * necesarios para establecer la conexión con la base de datos.
 * Permite extraer dinámicamente las propiedades desde un archivo
 * {@code config.properties} ubicado en el directorio {@code ficheros/}.
 */
public class ConfigConexion {
    /**
     * A relative path, resolved against the process working directory rather than the classpath.
     */
    private static final String RUTA_CONFIG = "ficheros/config.properties";
    private static final Properties PROPS = new Properties();

    // Bloque estático: cargamos el contenido del archivo una sola vez al inicializar la clase
    static {
        // A failure here happens during class initialization, so callers see
        // ExceptionInInitializerError on first access rather than the IllegalStateException
        // itself.
        try (FileInputStream fis = new FileInputStream(RUTA_CONFIG)) {
            // Cargamos el fichero de propiedades
            PROPS.load(fis);
        } catch (IOException e) {
            // Si no se puede leer, abortamos (sin sentido seguir sin credenciales)
            throw new IllegalStateException("No se pudo leer " + RUTA_CONFIG, e);
        }
    }

    // Constructor privado: no se instancia
    private ConfigConexion() {}

    /**
     * Devuelve el valor asociado a una clave concreta del fichero de configuración.
     *
     * @param clave clave de la propiedad a recuperar
     * @return valor de la propiedad, o {@code null} si no se encuentra
     */
    public static String get(String clave) {
        String valor = PROPS.getProperty(clave);
        // A missing key is only logged, and the null is still returned to the caller.
        if (valor == null) {
            System.out.println("Falta la propiedad: " + clave);
        }
        return valor;
    }
}
