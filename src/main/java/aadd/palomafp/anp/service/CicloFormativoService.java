package aadd.palomafp.anp.service;

import aadd.palomafp.anp.exception.FormationException;

import java.util.List;

/**
 * Interfaz del servicio de gestión de ciclos formativos.
 * <p>
 * Define la lógica de negocio para la importación de ciclos formativos
 * desde ficheros XML hacia la base de datos.
 * </p>
 *
 * @see aadd.palomafp.anp.service.impl.CicloFormativoServiceImpl
 * @see aadd.palomafp.anp.fichero.CicloFormativoXMLReader
 */
public interface CicloFormativoService {

	/**
	 * Lee un fichero XML de ciclos formativos y los inserta en la base de datos.
	 * <p>
	 * Para cada ciclo leído del XML se valida que la familia profesional y
	 * el tipo de formación ya existen en la base de datos antes de insertarlo.
	 * </p>
	 *
	 * @return lista de mensajes informativos con el resultado de cada operación
	 *         (inserción, omisión o error) por cada ciclo procesado
	 * @throws FormationException si se produce un error en la lectura del fichero
	 *                            o en las operaciones con la base de datos
	 */
	List<String> cargarCiclosDesdeXML() throws FormationException;
}
