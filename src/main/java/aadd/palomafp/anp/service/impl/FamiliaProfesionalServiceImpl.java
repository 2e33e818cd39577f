/*
 * Inserts or updates professional families from the JSON file configured under fichero.familias.
 * Each family is looked up by code: it is inserted when absent and updated when present, and each
 * outcome adds one report line. A read failure propagates before any database change. A failing
 * lookup, insert or update is reported for that family, and the rest continue.
 */
package aadd.palomafp.anp.service.impl;

import aadd.palomafp.anp.conexion.ConfigConexion;
import aadd.palomafp.anp.dao.FamiliaProfesionalDAO;
import aadd.palomafp.anp.dao.impl.FamiliaProfesionalDAOImpl;
import aadd.palomafp.anp.exception.FormationException;
import aadd.palomafp.anp.fichero.FamiliasProJSON;
import aadd.palomafp.anp.model.FamiliaProfesional;
import aadd.palomafp.anp.service.FamiliaProfesionalService;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementación del servicio de familias profesionales.
 * <p>
 * Lee las familias profesionales desde un fichero JSON y las importa a la base de datos,
 * decidiendo si se debe insertar una nueva familia o actualizar una existente.
 * </p>
 *
 */
public class FamiliaProfesionalServiceImpl implements FamiliaProfesionalService {

    /** DAO para las operaciones sobre familias profesionales */
    private final FamiliaProfesionalDAO familiaProfesionalDAO = new FamiliaProfesionalDAOImpl();

    /** Lector del fichero JSON de familias profesionales */
    private final FamiliasProJSON lectorJSON = new FamiliasProJSON();

    /**
     * {@inheritDoc}
     * <p>
     * Para cada familia leída del JSON comprueba si ya existe por su código:
     * si existe la actualiza, si no la inserta.
     * </p>
     */
    @Override
    public List<String> procesarFicheroFamilia() throws FormationException {
        // Se obtiene la lista de familias profesionales del fichero JSON configurado
        List<FamiliaProfesional> familias = lectorJSON.leer(ConfigConexion.get("fichero.familias"));
        // One line per family, in file order; unlike the cycles import, no summary line is added.
        List<String> informe = new ArrayList<>();

        for (FamiliaProfesional fa : familias) {
            // Code and name are read before the try so the error message below can still name the
            // family.
            String cod = fa.getCodigo();
            String nombre = fa.getNombre();

            try {
                // Comprobar si la familia profesional ya existe en la base de datos
                FamiliaProfesional familia = familiaProfesionalDAO.findById(cod);

                // A null result means the code is not stored yet. If the same code appears twice
                // in the file, the first occurrence inserts and the second updates.
                if (familia == null) {
                    // No existe → insertar la nueva familia profesional
                    familiaProfesionalDAO.insert(fa);
                    // The message uses the values read from the file, not what the database holds
                    // after the insert.
                    informe.add("Se ha introducido la familia profesional: " + cod + " - " + nombre);
                } else {
                    // Ya existe → actualizarla
                    familiaProfesionalDAO.update(fa);
                    informe.add("Se ha actualizado la familia profesional: " + cod + " - " + nombre);
                }

            } catch (FormationException e) {
                // Error en una operación individual, no se interrumpe el proceso del resto
                informe.add("Error en la operación para el código " + cod + ": " + e.getMessage());
            }
        }

        // An empty file gives an empty report, since no family reaches the loop.
        return informe;
    }
}
