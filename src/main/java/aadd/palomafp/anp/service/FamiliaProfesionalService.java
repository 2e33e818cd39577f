package aadd.palomafp.anp.service;

import aadd.palomafp.anp.exception.FormationException;

import java.util.List;

/**
 * Interfaz del servicio de gestión de familias profesionales.
 * <p>
 * Define la lógica de negocio para la importación/actualización
 * de familias profesionales desde ficheros JSON hacia la base de datos.
 * </p>
 *
 * @see aadd.palomafp.anp.service.impl.FamiliaProfesionalServiceImpl
 * @see aadd.palomafp.anp.fichero.FamiliasProJSON
 */
public interface FamiliaProfesionalService {

	/**
	 * Lee el fichero JSON de familias profesionales y las inserta o actualiza
	 * en la base de datos según corresponda.
	 * <p>
	 * Si el código de la familia ya existe en la base de datos, se actualiza.
	 * Si no existe, se inserta como nueva familia.
	 * </p>
	 *
	 * @return lista de mensajes informativos con el resultado de cada operación
	 *         (insert o update) por cada familia procesada
	 * @throws FormationException si se produce un error en la lectura del fichero
	 *                            o en las operaciones con la base de datos
	 */
	List<String> procesarFicheroFamilia() throws FormationException;
}
