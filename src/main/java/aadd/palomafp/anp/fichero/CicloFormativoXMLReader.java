/*
 * Reads a cycles XML file into CicloFormativo objects, using Jackson's XmlMapper as a tree parser.
 * leer parses the file and finds the container element by a tag name taken from ConfigConexion. It
 * passes each cycle node to construirCiclo, which fills every field through texto and parses the
 * hours. Every tag name comes from a configuration key rather than a literal. A missing tag or
 * non-numeric hours value ends the whole read with FormationException, so no partial list is ever
 * returned.
 */
package aadd.palomafp.anp.fichero;

import aadd.palomafp.anp.conexion.ConfigConexion;
import aadd.palomafp.anp.exception.FormationException;
import aadd.palomafp.anp.model.CicloFormativo;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.fasterxml.jackson.dataformat.xml.deser.FromXmlParser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lector de ficheros XML de ciclos formativos.
 *
 * <p>
 * Lee el fichero XML indicado, extrae todos los ciclos formativos del fichero
 * utilizando Jackson y devuelve la información recopilada
 * en una lista de {@link CicloFormativo}. Los nombres de las etiquetas se
 * obtienen de la configuración ({@link ConfigConexion}).
 * </p>
 *
 * <h3>Estructura XML esperada</h3>
 *
 * <pre>{@code
 * <ciclos_formativos>
 *     <ciclo>
 *         <cod_cf>...</cod_cf>
 *         <nomb_corto>...</nomb_corto>
 *         <nombrelargo>...</nombrelargo>
 *         <num_horas_duracion>...</num_horas_duracion>
 *         <codigo_familia>...</codigo_familia>
 *         <codigo_tipoestudio>...</codigo_tipoestudio>
 *     </ciclo>
 *     ...
 * </ciclos_formativos>
 * }</pre>
 *
 * <p>
 * <b>Nota:</b> si el fichero contiene un único ciclo, Jackson lo devuelve
 * como objeto en vez de array; el lector gestiona ambos casos automáticamente.
 * </p>
 *
 */
public class CicloFormativoXMLReader {

    /**
     * Lee el fichero XML y devuelve la lista de ciclos formativos contenidos.
     *
     * <p>
     * Si el fichero contiene un único ciclo (objeto en lugar de array) también
     * lo procesa correctamente.
     * </p>
     *
     * @param ruta ruta completa al fichero XML
     * @return lista de objetos {@link CicloFormativo} (vacía si no hay ciclos)
     * @throws FormationException si el fichero no existe, no se puede leer
     *                            o contiene datos inválidos (por ejemplo horas
     *                            que no sean numéricas)
     */
    public List<CicloFormativo> leer(String ruta) throws FormationException {

        // Stays empty and is returned as such when the cycle tag is absent or is neither an array
        // nor an object, for example when the container holds only text.
        List<CicloFormativo> ciclos = new ArrayList<>();

        XmlMapper mapper = new XmlMapper();
        try (FromXmlParser parser = (FromXmlParser) mapper.createParser(new File(ruta))) {

            // El árbol no guarda el nombre del elemento raíz: se toma del lector XML antes de leerlo
            String nombreRaiz = parser.getStaxReader().getLocalName();

            // Transformar el fichero XML en un nodo JSON raíz
            JsonNode raiz = mapper.readTree(parser);

            // Navegar hasta el nodo <ciclos_formativos>, que puede ser el propio elemento raíz
            String etiquetaCiclos = ConfigConexion.get("xml.ciclos_formativos");
            JsonNode nodoCiclos = etiquetaCiclos.equals(nombreRaiz) ? raiz : raiz.findValue(etiquetaCiclos);

            // findValue searches the fields of this node and all its descendants, never the root
            // itself, and returns the first field with that name, or null when none exists.
            if (nodoCiclos == null) {
                // Thrown inside the try, but it is not an IOException, so it leaves leer directly
                // instead of being wrapped again below.
                throw new FormationException("No se encontraron ciclos formativos");
            }

            // Obtener el nodo <ciclo> — puede ser un array o un objeto único
            JsonNode listaCiclo = nodoCiclos.path(ConfigConexion.get("xml.ciclo"));

            // Jackson's XML tree model turns repeated sibling elements with the same name into an
            // array, while a single occurrence stays an object: three cycle elements give an array
            // of 3, one gives an object.
            if (listaCiclo.isArray()) {
                // Varios ciclos: iterar el array
                for (JsonNode nodo : listaCiclo) {
                    // If one cycle is invalid, the exception leaves leer at once and the cycles
                    // already built in this list are discarded.
                    ciclos.add(construirCiclo(nodo));
                }
            } else if (listaCiclo.isObject()) {
                // Un solo ciclo: añadir directamente el objeto
                ciclos.add(construirCiclo(listaCiclo));
            }

        } catch (IOException e) {
            // Covers a missing or unreadable file and also malformed XML, since Jackson's parse
            // errors are IOExceptions; the original is kept as the cause.
            throw new FormationException("Error al leer el XML de ciclos formativos", e);
        }

        return ciclos;
    }

    /**
     * Construye un objeto {@link CicloFormativo} a partir de un nodo XML
     * del tipo <code>&lt;ciclo&gt;</code>.
     *
     * @param nodo nodo Jackson del ciclo a procesar
     * @return objeto {@link CicloFormativo} con todos sus campos rellenos
     * @throws FormationException si alguna etiqueta obligatoria no existe
     *                            o si <code>num_horas_duracion</code> no es numérico
     */
    private CicloFormativo construirCiclo(JsonNode nodo) throws FormationException {
        CicloFormativo ciclo = new CicloFormativo();

        // Each field goes through texto with a configuration key, so any missing tag throws before
        // the object is returned.
        ciclo.setCodigo(texto(nodo, "xml.ciclo.cod_cf"));
        ciclo.setNombre_corto(texto(nodo, "xml.ciclo.nomb_corto"));
        ciclo.setNombre_largo(texto(nodo, "xml.ciclo.nombrelargo"));
        ciclo.setCodigo_familia(texto(nodo, "xml.ciclo.codigo_familia"));
        ciclo.setCodigo_tipo_formacion(texto(nodo, "xml.ciclo.codigo_tipoestudio"));

        // Validar que las horas sean un número válido
        String horas = texto(nodo, "xml.ciclo.num_horas_duracion");
        try {
            // texto has already trimmed the value, so " 1400 " parses as 1400. An empty tag gives
            // "" and a decimal such as "1400.5" also fails parseInt.
            ciclo.setHoras_duracion(Integer.parseInt(horas));
        } catch (NumberFormatException e) {
            // The code was set above, so the message can name the cycle whose hours are invalid.
            throw new FormationException(
                "Horas no numéricas en el ciclo " + ciclo.getCodigo() + ": " + horas);
        }

        return ciclo;
    }

    /**
     * Extrae el texto de una etiqueta hija del nodo indicado.
     *
     * <p>
     * Utiliza {@link JsonNode#path(String)} en lugar de
     * {@link JsonNode#get(String)} para evitar un
     * <code>NullPointerException</code> si la etiqueta no existe; en su lugar
     * lanza una {@link FormationException} con un mensaje descriptivo.
     * </p>
     *
     * @param padre         nodo padre que contiene la etiqueta buscada
     * @param claveEtiqueta clave de configuración con el nombre de la etiqueta XML
     * @return texto del nodo, sin espacios en blanco al inicio ni al final
     * @throws FormationException si la etiqueta no existe en el nodo padre
     */
    private String texto(JsonNode padre, String claveEtiqueta) throws FormationException {
        // The tag name is looked up in ConfigConexion on every call, so each field costs one
        // configuration lookup.
        String etiqueta = ConfigConexion.get(claveEtiqueta);
        JsonNode nodo = padre.path(etiqueta);
        // A present but empty element is not a missing node, so it returns empty text here rather
        // than throwing.
        if (nodo.isMissingNode()) {
            throw new FormationException("No se encontró la etiqueta XML: " + etiqueta);
        }
        // asText on a node that has child elements returns an empty string, not the children's
        // text.
        return nodo.asText().trim();
    }
}
