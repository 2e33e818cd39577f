/*
 * Parses the families file line by line by splitting strings, not with a JSON parser. It therefore
 * needs one key/value pair per line and each object closed by a line starting with "}". Pairs
 * collect in a map until the closing line. Then a FamiliaProfesional is built from the configured
 * code and name keys, and the map is cleared for the next block. The encoding, separator and field
 * names all come from ConfigConexion.
 */
package aadd.palomafp.anp.fichero;

import aadd.palomafp.anp.conexion.ConfigConexion;
import aadd.palomafp.anp.exception.FormationException;
import aadd.palomafp.anp.model.FamiliaProfesional;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Clase encargada de leer el fichero JSON con las familias profesionales.
 * <p>
 * El fichero se espera en bloques, con una línea clave/valor por campo
 * y cada bloque cerrado por una línea que empieza por <code>}</code>:
 * <pre>
 *   {
 *     "clave": "valor",
 *     ...
 *   }
 * </pre>
 *
 * @see aadd.palomafp.anp.model.FamiliaProfesional
 * @see aadd.palomafp.anp.conexion.ConfigConexion
 */
public class FamiliasProJSON {

	/**
	 * Lee el fichero JSON y devuelve una lista de {@link FamiliaProfesional}.
	 * <p>
	 * Analiza el fichero línea a línea con el charset indicado en la clave
	 * {@code json.encoding}. Cada línea se divide por el separador definido en
	 * {@code json.separador} y se almacena en un {@code Map}. Cuando se detecta
	 * el fin de un bloque JSON (línea que empieza por <code>}</code>), se crea el
	 * objeto {@link FamiliaProfesional} con los campos leídos y se vacía el
	 * mapa para el siguiente bloque.
	 * </p>
	 *
	 * @param ruta ruta completa al fichero JSON
	 * @return lista de familias profesionales leídas (vacía si el fichero está vacío)
	 * @throws FormationException si se produce algún error al leer el fichero
	 */
	public List<FamiliaProfesional> leer(String ruta) throws FormationException {
		List<FamiliaProfesional> familias = new ArrayList<FamiliaProfesional>();
		// Shared by every block; the clear after each closing brace stops one block's fields from
		// leaking into the next.
		Map<String, String> campos = new HashMap<String, String>();

		try {
			// Leer todas las líneas del fichero con la codificación indicada en configuración
			Charset charset = Charset.forName(ConfigConexion.get("json.encoding"));
			List<String> lineas = Files.readAllLines(Paths.get(ruta), charset);

			for (String linea : lineas) {
				// Limpiar la línea: quitar espacios, comillas y coma final
				String lim = linea.trim().replace("\"", "").replaceAll(",$", "");

				// Dividir por el separador (clave, valor)
				String[] partes = lim.split(ConfigConexion.get("json.separador"), 2);

				// Example with separator ":": the line "codigo": "ADG", becomes codigo: ADG, which
				// splits into codigo and ADG. The limit of 2 keeps any further separators inside
				// the value. Lines like "{" or "[" have no separator and fall through.
				if (partes.length == 2) {
					// Línea con formato clave:valor → guardar en el mapa
					campos.put(partes[0].trim(), partes[1].trim());

				} else if (linea.trim().startsWith("}")) {
					// Fin del bloque JSON → construir objeto y reiniciar el mapa
					familias.add(new FamiliaProfesional(campos.get(ConfigConexion.get("json.campo.codigo")),
							campos.get(ConfigConexion.get("json.campo.nombre"))));
					// Without this, a block that lacks a field would inherit the previous block's
					// value. With it, a missing key gives null to the constructor.
					campos.clear();

				}
				// El resto de líneas se ignoran
			}

		} catch (IOException e) {
			// Covers a missing file and bytes that cannot be decoded in the configured charset;
			// the original exception is kept as the cause.
			throw new FormationException("Error al leer el archivo json de familias", e);
		}

		return familias;
	}
}
